/*
 * Keeps two pieces of static state, the application context set by init and a main-looper Handler
 * created on first use. The resource getters, package info and user agent all read that context,
 * so init must run before any of them or they throw on a null context. Each postEvent overload
 * wraps its arguments in a Message2 and posts it on EventBus's default bus. The keyboard and
 * scroll helpers defer their work with View.post, and post/postDelayed queue tasks on the main
 * thread through the shared Handler.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

import app.event.Message2;
import de.greenrobot.event.EventBus;

/**
 * App-wide helpers: the application context and its resources, the soft keyboard, the main thread,
 * and the event bus on which screens tell each other what changed (a Message2 whose type is the
 * event code).
 */
public class ResourceUtils {

    /**
     * Null until init runs; every resource helper below dereferences it without a check.
     */
    private static Context context;
    /**
     * Bound to the main looper; created lazily by getHandler.
     */
    private static Handler handler;

    /**
     * Called once by the application when it starts.
     */
    public static void init(Context appContext) {
        // Prefers the application context, so a passed Activity is not kept in a static field for
        // the life of the process; falls back to the given context when getApplicationContext
        // returns null.
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    public static String getString(int stringId) {
        return context.getString(stringId);
    }

    /**
     * This app's package info; null if the system does not know the package.
     */
    public static PackageInfo getPackageInfo() {
        try {
            // Flags 0 request only the basic package info, which already includes versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Sent with every request: the app, its version and the system.
     */
    public static String getUserAgent() {
        PackageInfo info = getPackageInfo();
        // A missing package info or version name gives an empty version, so the slash is followed
        // directly by the space; with versionName "1.2" the text reads "/1.2 (Android ".
        String version = info == null || info.versionName == null ? "" : info.versionName;
        return "torroren-business/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /**
     * Scrolls so that the given field, a descendant of the scroll view, shows at its top.
     */
    public static void scrollToView(final ScrollView scrollView, final View view) {
        if (scrollView == null || view == null) {
            return;
        }
        // Runs after pending layout, because before layout every getTop is still 0 and the scroll
        // would go nowhere.
        scrollView.post(() -> {
            int top = 0;
            View v = view;
            // Adds each view's top on the way up to the scroll view, giving the field's offset in
            // the scroll content; a field at top 40 inside a container at top 300 gives 340. If
            // the view is not under the scroll view, the loop runs to the root.
            while (v != null && v != scrollView) {
                top += v.getTop();
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            // Clamped at 0 so a negative sum never asks to scroll above the start.
            scrollView.smoothScrollTo(0, Math.max(top, 0));
        });
    }

    /**
     * Each overload builds a Message2 with its matching constructor; subscribers on the default
     * bus receive it on EventBus's own delivery rules.
     */
    public static void postEvent(int type) {
        EventBus.getDefault().post(new Message2(type));
    }

    public static void postEvent(int type, int subtype) {
        EventBus.getDefault().post(new Message2(type, subtype));
    }

    public static void postEvent(int type, int flags, int extra) {
        EventBus.getDefault().post(new Message2(type, flags, extra));
    }

    public static void postEvent(int type, String name) {
        EventBus.getDefault().post(new Message2(type, name));
    }

    public static void postEvent(int type, String name, String label) {
        EventBus.getDefault().post(new Message2(type, name, label));
    }

    public static void postEvent(int type, Object data) {
        EventBus.getDefault().post(new Message2(type, data));
    }

    public static void postEvent(int type, int subtype, int flags, boolean enabled) {
        EventBus.getDefault().post(new Message2(type, subtype, flags, enabled));
    }

    /**
     * The arguments reach Message2 as (type, name, subtype), not in parameter order, which selects
     * its (int, String, int) constructor.
     */
    public static void postEvent(int type, int subtype, String name) {
        EventBus.getDefault().post(new Message2(type, name, subtype));
    }

    public static void postEvent(int type, int subtype, int flags, String name) {
        EventBus.getDefault().post(new Message2(type, subtype, flags, name));
    }

    public static void postEvent(int type, int subtype, String name, String label) {
        EventBus.getDefault().post(new Message2(type, subtype, name, label));
    }

    public static void postEvent(int type, String name, String label, String summary) {
        EventBus.getDefault().post(new Message2(type, name, label, summary));
    }

    /**
     * Focuses the field and opens the soft keyboard for it.
     */
    public static void showKeyboard(final EditText editText) {
        if (editText == null) {
            return;
        }
        // Focusable in both modes first, since requestFocus has no effect on a view that cannot
        // take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Posted so the focus request has been handled before the keyboard is asked for.
        editText.post(() -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Synchronized so threads calling at the same time share one Handler rather than each creating
     * their own.
     */
    private static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Runs the task on the main thread, after what is already queued there.
     */
    public static void post(Runnable task) {
        getHandler().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        // The delay is measured from now on the main thread's queue; the task runs after that
        // delay and after tasks queued ahead of it.
        getHandler().postDelayed(task, delayMillis);
    }
}
