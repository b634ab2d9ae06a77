package app.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Screen scaling of the layouts, which are drawn in pixels of a 750 x 1334 design: a design size
 * becomes the same share of the real screen. Also dp conversions.
 */
public class DensityUtils {

    public static final int DESIGN_WIDTH = 750;
    public static final int DESIGN_HEIGHT = 1334;

    private static DisplayMetrics metrics() {
        return ResourceUtils.getContext().getResources().getDisplayMetrics();
    }

    private static int scale(int designPx, int screen, int design) {
        if (designPx == 0) {
            return 0;
        }
        int px = (int) ((long) designPx * screen / design);
        // a non-zero size never rounds away
        if (px == 0) {
            px = designPx > 0 ? 1 : -1;
        }
        return px;
    }

    /**
     * A horizontal design size on this screen.
     */
    public static int scaleWidth(int designPx) {
        DisplayMetrics m = metrics();
        return scale(designPx, Math.min(m.widthPixels, m.heightPixels), DESIGN_WIDTH);
    }

    /**
     * A vertical design size on this screen.
     */
    public static int scaleHeight(int designPx) {
        DisplayMetrics m = metrics();
        return scale(designPx, Math.max(m.widthPixels, m.heightPixels), DESIGN_HEIGHT);
    }

    public static int scaleSize(int designPx) {
        return scaleWidth(designPx);
    }

    public static int scaleToPx(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPx(float dp) {
        return (int) (dpToPxFloat(dp) + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static float dpToPxFloat(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics());
    }

    /**
     * Width of a one-dp line, at least one pixel.
     */
    public static int lineWidth() {
        return Math.max(1, dpToPx(1));
    }

    /**
     * Scales a view built from design sizes (a list row): its fixed width and height, margins,
     * paddings and, for text, the text size.
     */
    public static void autoSize(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = scaleWidth(lp.width);
            }
            if (lp.height > 0) {
                lp.height = scaleHeight(lp.height);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
                mp.leftMargin = scaleWidth(mp.leftMargin);
                mp.rightMargin = scaleWidth(mp.rightMargin);
                mp.topMargin = scaleHeight(mp.topMargin);
                mp.bottomMargin = scaleHeight(mp.bottomMargin);
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(scaleWidth(view.getPaddingLeft()), scaleHeight(view.getPaddingTop()),
                scaleWidth(view.getPaddingRight()), scaleHeight(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth((int) tv.getTextSize()));
        }
    }

    public static void adaptView(View view) {
        autoSize(view);
    }

    public static void scaleView(View view) {
        autoSize(view);
    }
}
