/*
 * Stand-in for the Baidu map SDK's MapPoi (not served by any registry reachable here): a place
 * tapped on the map; a map that draws nothing has none to tap.
 */
package com.baidu.mapapi.map;

public final class MapPoi {
}
