/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (not served by any registry reachable here):
 * an icon for the map, kept as the drawable resource it names.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
