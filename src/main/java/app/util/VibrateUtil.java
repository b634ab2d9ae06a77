/*
 * Runs the device vibrator through the Vibrator service of the application context, either once
 * for a duration or by an on/off pattern.
 */
package app.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * vibrate utils
 */
public class VibrateUtil {

    /**
     * m is the duration in milliseconds.
     */
    public static void vibrate3(Context c, long m) {
        Vibrator v = (Vibrator) c.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(m);
    }

    public static void vibratePattern(Context c, long[] pattern, boolean isRepeat) {
        Vibrator v = (Vibrator) c.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Repeat index 1 loops from the second element, skipping the initial delay at index 0; -1
        // plays the pattern once.
        v.vibrate(pattern, isRepeat ? 1 : -1);
    }

}
