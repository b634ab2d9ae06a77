package logging;

import android.util.Log;

/**
 * Logs caught exceptions and warnings to the Android log.
 */
public final class ExceptionLogger {

    public static final String TAG = "ExceptionLogger";

    public static void log(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    /**
     * The message is a String.format pattern filled with args.
     */
    public static void warn(String message, Object... args) {
        Log.w(TAG, String.format(message, args));
    }
}
