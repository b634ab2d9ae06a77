/*
 * Stand-in for the Baidu map SDK's Overlay (not served by any registry reachable here): something
 * added to a BaiduMap.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {

    BaiduMap map;

    /** Takes this overlay off the map it was added to. */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
