/*
 * Stand-in for the Baidu map SDK's RouteNode (not served by any registry reachable here): one end
 * of a route, at the place the search was given.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteNode {

    private final LatLng location;

    public RouteNode(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
