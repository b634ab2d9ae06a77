/*
 * Part of the stand-in for the Baidu map SDK's searches (not served by any registry reachable
 * here): runs a search's work off the main thread, with Android's own Geocoder where the search
 * needs places, and hands the result to the listener on the main thread, as the SDK does.
 */
package com.baidu.mapapi.search.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.Collections;
import java.util.List;

public final class SearchWorker {

    public interface Task<R> {
        R run();
    }

    public interface Answer<R> {
        void deliver(R result);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <R> void start(final Task<R> task, final Answer<R> answer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final R result = task.run();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.deliver(result);
                    }
                });
            }
        }).start();
    }

    /** The device geocoder, or null when there is none or the SDK was not initialised. */
    public static Geocoder geocoder() {
        Context context = SDKInitializer.getContext();
        return context != null && Geocoder.isPresent() ? new Geocoder(context) : null;
    }

    /** Places found for a name; an empty list when none (or no geocoder). */
    public static List<Address> byName(String name, int max, LatLng near, int radiusMetres) {
        Geocoder geocoder = geocoder();
        if (geocoder == null || name == null || name.isEmpty()) {
            return Collections.emptyList();
        }
        try {
            List<Address> found;
            if (near != null && radiusMetres > 0) {
                double dLat = radiusMetres / 111320d;
                double dLng = radiusMetres / (111320d * Math.max(0.01, Math.cos(Math.toRadians(near.latitude))));
                found = geocoder.getFromLocationName(name, max, near.latitude - dLat, near.longitude - dLng,
                        near.latitude + dLat, near.longitude + dLng);
            } else {
                found = geocoder.getFromLocationName(name, max);
            }
            return found != null ? found : Collections.<Address>emptyList();
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    public static String line(Address a) {
        return a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
    }

    public static String nameOf(Address a) {
        return a.getFeatureName() != null ? a.getFeatureName() : line(a);
    }
}
