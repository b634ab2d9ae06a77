/*
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi, served by no registry
 * reachable here). It keeps the application context, which the stand-in searches hand to
 * Android's own Geocoder.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to initialize, or null before it. */
    public static Context getContext() {
        return sContext;
    }
}
