/*
 * Stand-in for the Baidu map SDK's OnGetPoiSearchResultListener (not served by any registry
 * reachable here).
 */
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
