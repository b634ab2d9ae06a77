/*
 * Stand-in for the Baidu map SDK's OnGetSuggestionResultListener (not served by any registry
 * reachable here).
 */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
