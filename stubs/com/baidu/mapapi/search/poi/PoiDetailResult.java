/*
 * Stand-in for the Baidu map SDK's PoiDetailResult (not served by any registry reachable here):
 * the details of one place; the app asks for none.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
