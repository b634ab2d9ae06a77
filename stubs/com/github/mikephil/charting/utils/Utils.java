/*
 * Stand-in for MPAndroidChart's Utils (not served by any registry reachable here): dp to pixel
 * conversion with the screen's density.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public abstract class Utils {

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dpToPx(float dp) {
        return convertDpToPixel(dp);
    }
}
