/*
 * Stand-in for the Baidu map SDK's RoutePlanSearch (not served by any registry reachable here).
 * With no route server, a search answers the registered listener from the two ends it was given
 * (a place name is looked up with Android's own Geocoder): one route straight from start to end,
 * its length the distance between them and its travel time unknown (0). When an end cannot be
 * placed, error is RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.route;

import android.location.Address;
import android.location.Location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.SearchWorker;

import java.util.Collections;
import java.util.List;

/**
 * Both searches return false at once after destroy or when the option or either end is null;
 * otherwise the work goes to SearchWorker, and deliver checks destroyed and listener again, so a
 * result that arrives after destroy reaches nobody.
 */
public class RoutePlanSearch {

    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(final DrivingRoutePlanOption option) {
        if (destroyed || option == null || option.from == null || option.to == null) {
            return false;
        }
        SearchWorker.start(new SearchWorker.Task<DrivingRouteResult>() {
            @Override
            public DrivingRouteResult run() {
                DrivingRouteResult result = new DrivingRouteResult();
                LatLng from = place(option.from);
                LatLng to = place(option.to);
                if (from != null && to != null) {
                    result.routeLines = Collections.singletonList(new DrivingRouteLine(from, to, distance(from, to), 0));
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                }
                return result;
            }
        }, new SearchWorker.Answer<DrivingRouteResult>() {
            @Override
            public void deliver(DrivingRouteResult result) {
                if (!destroyed && listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean walkingSearch(final WalkingRoutePlanOption option) {
        if (destroyed || option == null || option.from == null || option.to == null) {
            return false;
        }
        SearchWorker.start(new SearchWorker.Task<WalkingRouteResult>() {
            @Override
            public WalkingRouteResult run() {
                WalkingRouteResult result = new WalkingRouteResult();
                LatLng from = place(option.from);
                LatLng to = place(option.to);
                if (from != null && to != null) {
                    result.routeLines = Collections.singletonList(new WalkingRouteLine(from, to, distance(from, to), 0));
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                }
                return result;
            }
        }, new SearchWorker.Answer<WalkingRouteResult>() {
            @Override
            public void deliver(WalkingRouteResult result) {
                if (!destroyed && listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static LatLng place(PlanNode node) {
        if (node.location != null) {
            return node.location;
        }
        List<Address> found = SearchWorker.byName(node.city != null ? node.city + " " + node.name : node.name, 1, null, 0);
        if (found.isEmpty() || !found.get(0).hasLatitude() || !found.get(0).hasLongitude()) {
            return null;
        }
        return new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude());
    }

    private static int distance(LatLng from, LatLng to) {
        float[] d = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, d);
        // This is the straight-line distance rounded to whole metres, not the road or path
        // distance the Baidu SDK gives.
        return Math.round(d[0]);
    }
}
