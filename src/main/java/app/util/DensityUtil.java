/*
 * Converts dp to whole pixels by multiplying by the display density, adding 0.5 and truncating,
 * which rounds to the nearest pixel for positive sizes. The dp2px, dipToPx and dip2px variants all
 * route to dpToPx. A null context falls back to ResourceUtils.getContext().
 */
package app.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to pixel conversions, with the screen's density or a given context's.
 */
public class DensityUtil {

    private static float density(Context context) {
        Context c = context != null ? context : ResourceUtils.getContext();
        return c.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (dp * density(context) + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dpToPx(null, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(null, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(null, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Returns the unrounded float and always uses the ResourceUtils context.
     */
    public static float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ResourceUtils.getContext().getResources().getDisplayMetrics());
    }

    /**
     * A dimension resource in pixels.
     */
    public static float dimenToPx(Context context, int dimenId) {
        return context.getResources().getDimension(dimenId);
    }
}
