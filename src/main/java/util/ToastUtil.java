package util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the older screens. A new toast replaces the one still showing.
 */
public class ToastUtil {

    private static Toast toast;

    private static void show(Context context, CharSequence text, int duration) {
        if (context == null) return;
        if (toast != null) toast.cancel();
        toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, text, duration);
        toast.show();
    }

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        if (context == null) return;
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }
}
