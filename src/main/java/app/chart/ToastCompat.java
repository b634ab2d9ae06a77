package app.chart;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast that is shown and cancelled without failing when the window that owned it is gone.
 */
public class ToastCompat {

    public final Toast toast;

    public ToastCompat(Toast toast) {
        this.toast = toast;
    }

    public static ToastCompat makeText(Context context, String text, int duration) {
        return new ToastCompat(Toast.makeText(context, text, duration));
    }

    public static ToastCompat makeTextFromResource(Context context, int textId, int duration) {
        return new ToastCompat(Toast.makeText(context, textId, duration));
    }

    public void show2() {
        try {
            toast.show();
        } catch (RuntimeException e) {
            // the window is gone: nothing to show on
        }
    }

    public void cancel2() {
        try {
            toast.cancel();
        } catch (RuntimeException e) {
            // already gone
        }
    }
}
