/*
 * Stand-in for the Baidu map SDK's GeoCoder (not served by any registry reachable here). A
 * reverse geocode answers the registered listener with the point it was given and the address
 * Android's own Geocoder finds for it; with none found, error is RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.SearchWorker;

import java.util.List;

/**
 * Unlike the real GeoCoder, this stub has no forward geocode, so onGetGeoCodeResult is never
 * called.
 */
public class GeoCoder {

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        SearchWorker.start(new SearchWorker.Task<ReverseGeoCodeResult>() {
            @Override
            public ReverseGeoCodeResult run() {
                ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                result.location = option.location;
                Geocoder geocoder = SearchWorker.geocoder();
                if (geocoder == null) {
                    return result;
                }
                // Any failure, a network one included, ends as RESULT_NOT_FOUND here; the real SDK
                // has further error codes such as NETWORK_ERROR.
                try {
                    List<Address> found = geocoder.getFromLocation(option.location.latitude, option.location.longitude, 1);
                    if (found != null && !found.isEmpty()) {
                        Address a = found.get(0);
                        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
                        detail.province = a.getAdminArea();
                        detail.city = a.getLocality();
                        detail.district = a.getSubLocality();
                        detail.street = a.getThoroughfare();
                        detail.streetNumber = a.getSubThoroughfare();
                        result.address = SearchWorker.line(a);
                        result.addressDetail = detail;
                        result.error = SearchResult.ERRORNO.NO_ERROR;
                    }
                } catch (Exception e) {
                    // not found
                }
                return result;
            }
        }, new SearchWorker.Answer<ReverseGeoCodeResult>() {
            @Override
            public void deliver(ReverseGeoCodeResult result) {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
