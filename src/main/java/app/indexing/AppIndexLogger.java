package app.indexing;

import android.util.Log;

/**
 * App Indexing logger; checks whether the "FirebaseAppIndex" tag is loggable before logging
 */
public class AppIndexLogger {
    public static boolean isLoggable(int logInt) {
        return Log.isLoggable("FirebaseAppIndex", logInt) || Log.isLoggable("FirebaseAppIndex", logInt);
    }

    /**
     * Returns 0 without logging when the tag is not enabled at the debug level.
     */
    public static int logDebug(String logDbg)
    {
        if(isLoggable(Log.DEBUG))
            return Log.d("FirebaseAppIndex", logDbg);
        return  0;
    }
}
