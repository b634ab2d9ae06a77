/*
 * Stand-in for the Baidu map SDK's WalkingRouteLine (not served by any registry reachable here).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class WalkingRouteLine extends RouteLine {

    WalkingRouteLine(LatLng starting, LatLng terminal, int distance, int duration) {
        super(starting, terminal, distance, duration);
    }
}
