/*
 * Stand-in for the Baidu map SDK's RouteLine (not served by any registry reachable here): one
 * route, its length in metres and its travel time in seconds.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

public class RouteLine {

    private final LatLng starting;
    private final LatLng terminal;
    private final int distance;
    private final int duration;

    RouteLine(LatLng starting, LatLng terminal, int distance, int duration) {
        this.starting = starting;
        this.terminal = terminal;
        this.distance = distance;
        this.duration = duration;
    }

    public RouteNode getStarting() {
        return new RouteNode(starting);
    }

    public RouteNode getTerminal() {
        return new RouteNode(terminal);
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
