/*
 * Stand-in for the Baidu map SDK's TransitRouteResult (not served by any registry reachable
 * here): the app asks for no transit routes.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
