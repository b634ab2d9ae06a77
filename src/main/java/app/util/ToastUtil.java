/*
 * Shows short and long toasts through ToastCompat, from either a message string or a string
 * resource, with or without an explicit Context. Every show path ends in showTextWithDuration or
 * showResWithDuration, and these store the new toast in a shared static field so cancelToast can
 * cancel the most recent one.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import app.chart.ToastCompat;

/**
 * toast
 */
public class ToastUtil {

    /**
     * Last toast shown by any path. Each show replaces it, so cancelToast reaches only the latest
     * toast.
     */
    public static ToastCompat toast;
    public static Object lock = new Object();

    /**
     * Takes its context from ResourceUtils.getContext() and shows for the short duration.
     */
    public static void showText(String msg) {
        showTextWithDuration(ResourceUtils.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showLongText(Context context, String msg) {
        showTextWithDuration(context, msg, Toast.LENGTH_LONG);
    }

    public static void showTextIn(Context context, String msg) {
        showTextWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongRes(Context context, int id) {
        showResWithDuration(context, id, Toast.LENGTH_LONG);
    }

    public static void showRes(int id) {
        showResWithDuration(ResourceUtils.getContext(), id, Toast.LENGTH_SHORT);
    }

    public static void showResIn(Context context, int id) {
        showResWithDuration(context, id, Toast.LENGTH_SHORT);
    }

    public static void show(String msg) {
        showText(msg);
    }

    public static void showLong(Context context, String msg) {
        showTextWithDuration(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * A null context returns without showing anything or changing the stored toast.
     */
    public static void showResWithDuration(Context context, int id, int du) {
        if (context == null) return;
        toast = ToastCompat.makeTextFromResource(context, id, du);
        toast.show2();
    }

    /**
     * Same as showResWithDuration, but with literal text.
     */
    public static void showTextWithDuration(Context context, String msg, int du) {
        if (context == null) return;
        toast = ToastCompat.makeText(context, msg, du);
        toast.show2();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel2();
        }
    }

    // The names the older screens (com.torroren.business.activity, fragment) call.

    public static void show(Context context, String msg) {
        showTextIn(context, msg);
    }

    public static void show(Context context, int id) {
        showResIn(context, id);
    }

    public static void showRes(Context context, int id) {
        showResIn(context, id);
    }
}
