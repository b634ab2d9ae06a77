/*
 * Stand-in for the Baidu location SDK's LocationClient (not served by any registry reachable
 * here). Between start and stop it hands the registered listeners the device's own last fix
 * (Android's LocationManager), once or every scan span; with the address option set, the address
 * comes from Android's Geocoder, and with the POI list option, the named places it finds near the
 * fix. With no fix on the device the listeners are not called.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each tick runs on the main looper, reads the fix on a new thread, then posts it back to the main
 * thread, where deliver drops it if stop came first or no fix was found; a tick only schedules the
 * next when scanSpan is at least 1000, so a span of 0 gives one fix per start.
 */
public class LocationClient {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;
    private BDLocation lastLocation;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            final LocationClientOption current = option;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final BDLocation location = locate(current);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(location);
                        }
                    });
                }
            }).start();
            if (current.scanSpan >= 1000) {
                mainHandler.postDelayed(this, current.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(tick);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    /** The last fix handed to the listeners, or null. */
    public BDLocation getLastKnownLocation() {
        return lastLocation;
    }

    private void deliver(BDLocation location) {
        if (!started || location == null) {
            return;
        }
        lastLocation = location;
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    /**
     * This stub never asks the device for a new fix: it takes the newest cached fix of the listed
     * providers. The Baidu SDK works out a fix of its own.
     */
    private BDLocation locate(LocationClientOption opt) {
        Location best = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                List<String> providers = new ArrayList<>();
                if (opt.openGps) {
                    providers.add(LocationManager.GPS_PROVIDER);
                }
                providers.add(LocationManager.NETWORK_PROVIDER);
                providers.add(LocationManager.PASSIVE_PROVIDER);
                for (String provider : providers) {
                    Location l = manager.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            best = null;
        }
        if (best == null) {
            return null;
        }
        BDLocation location = new BDLocation(best.getLatitude(), best.getLongitude(), best.getAccuracy(),
                opt.needDeviceDirect && best.hasBearing() ? best.getBearing() : 0f);
        if (opt.isNeedAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(),
                        opt.isNeedPoiList ? 10 : 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    location.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "", a.getLocality());
                }
                if (opt.isNeedPoiList && found != null) {
                    location.setPoiList(pois(found));
                }
            } catch (Exception e) {
                // no address: the fix is given without one
            }
        }
        return location;
    }

    /** The named places among the addresses the geocoder gives near the fix. */
    private static List<Poi> pois(List<Address> found) {
        List<Poi> pois = new ArrayList<>();
        for (Address a : found) {
            if (a.getFeatureName() != null) {
                pois.add(new Poi(a.getFeatureName()));
            }
        }
        return pois.isEmpty() ? null : pois;
    }
}
