/*
 * Stand-in for the Baidu map SDK's OnGetGeoCoderResultListener (not served by any registry
 * reachable here).
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
