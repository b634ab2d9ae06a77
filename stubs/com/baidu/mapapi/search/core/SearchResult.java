/*
 * Stand-in for the Baidu map SDK's SearchResult (not served by any registry reachable here): the
 * outcome of a search, error is NO_ERROR when it found something.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
