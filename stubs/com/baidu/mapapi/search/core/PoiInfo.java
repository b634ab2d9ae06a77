/*
 * Stand-in for the Baidu map SDK's PoiInfo (not served by any registry reachable here): a place
 * found by a search.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String city;
    public String address;
    public LatLng location;
}
