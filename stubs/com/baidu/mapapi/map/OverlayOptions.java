/*
 * Stand-in for the Baidu map SDK's OverlayOptions (not served by any registry reachable here):
 * what BaiduMap.addOverlay makes an overlay from.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
