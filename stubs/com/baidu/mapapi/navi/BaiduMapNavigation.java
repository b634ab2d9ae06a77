/*
 * Stand-in for the Baidu map SDK's BaiduMapNavigation (not served by any registry reachable
 * here): hands the navigation to a map app on the device through a "baidumap://" intent, as the
 * SDK does; with no app to take it, BaiduMapAppNotSupportNaviException is thrown.
 */
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapNavigation {

    public static boolean openBaiduMapNavi(NaviParaOption option, Context context) {
        if (option == null || option.endPoint == null || context == null) {
            throw new BaiduMapAppNotSupportNaviException("no navigation target");
        }
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        if (option.startPoint != null) {
            uri.append("origin=").append(point(option.startPoint, option.startName)).append('&');
        }
        uri.append("destination=").append(point(option.endPoint, option.endName)).append("&mode=driving");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new BaiduMapAppNotSupportNaviException("no map app on the device");
        }
        context.startActivity(intent);
        return true;
    }

    private static String point(LatLng latLng, String name) {
        String p = "latlng:" + latLng.latitude + "," + latLng.longitude;
        return name != null ? p + "|name:" + Uri.encode(name) : p;
    }
}
