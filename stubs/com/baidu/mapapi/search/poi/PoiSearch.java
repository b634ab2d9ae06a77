/*
 * Stand-in for the Baidu map SDK's PoiSearch (not served by any registry reachable here). A nearby
 * search answers the registered listener with the places Android's own Geocoder finds for the
 * keyword within the radius, nearest first when asked; with none, error is RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.poi;

import android.location.Address;
import android.location.Location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.SearchWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Unlike the real PoiSearch, which also searches in a city, in bounds and for details, this stub
 * offers only the nearby search, so onGetPoiDetailResult is never called.
 */
public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Answers no more searches. */
    public void destroy() {
        listener = null;
    }

    public boolean searchNearby(final PoiNearbySearchOption option) {
        if (option == null || option.location == null || option.keyword == null) {
            return false;
        }
        SearchWorker.start(new SearchWorker.Task<PoiResult>() {
            @Override
            public PoiResult run() {
                List<PoiInfo> pois = new ArrayList<>();
                for (Address a : SearchWorker.byName(option.keyword, 10, option.location, option.radius)) {
                    PoiInfo info = new PoiInfo();
                    info.name = SearchWorker.nameOf(a);
                    info.city = a.getLocality();
                    info.address = SearchWorker.line(a);
                    info.location = a.hasLatitude() && a.hasLongitude() ? new LatLng(a.getLatitude(), a.getLongitude()) : null;
                    pois.add(info);
                }
                if (option.sortType == PoiSortType.distance_from_near_to_far) {
                    Collections.sort(pois, new Comparator<PoiInfo>() {
                        @Override
                        public int compare(PoiInfo p1, PoiInfo p2) {
                            return Float.compare(distance(option.location, p1.location), distance(option.location, p2.location));
                        }
                    });
                }
                // A failed lookup also ends here as RESULT_NOT_FOUND with a null list; the real
                // SDK can report other errors such as NETWORK_ERROR.
                PoiResult result = new PoiResult();
                if (!pois.isEmpty()) {
                    result.poiList = pois;
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                }
                return result;
            }
        }, new SearchWorker.Answer<PoiResult>() {
            @Override
            public void deliver(PoiResult result) {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    private static float distance(LatLng from, LatLng to) {
        if (to == null) {
            return Float.MAX_VALUE;
        }
        float[] d = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, d);
        return d[0];
    }
}
