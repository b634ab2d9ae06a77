/*
 * Stand-in for the Baidu map SDK's BaiduMapAppNotSupportNaviException (not served by any registry
 * reachable here): thrown when no map app on the device can take the navigation.
 */
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
