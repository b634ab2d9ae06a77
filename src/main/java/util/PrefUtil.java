package util;

import app.util.PrefsUtil;

/**
 * The older screens' preferences: the same signed store as app.util.PrefsUtil, so the login the
 * current screens save (shop_id, mid, token, ...) is the one these screens read.
 */
public class PrefUtil {

    public static String getString(String key) {
        return PrefsUtil.getString(key);
    }

    public static String get(String key) {
        return PrefsUtil.getString(key);
    }

    public static String getValue(String key) {
        return PrefsUtil.getString(key);
    }

    public static void putString(String key, String value) {
        PrefsUtil.putString(key, value);
    }

    public static void put(String key, String value) {
        PrefsUtil.putString(key, value);
    }

    public static void put(String key, int value) {
        PrefsUtil.putInt(key, value);
    }

    public static void put(String key, long value) {
        PrefsUtil.putLong(key, value);
    }

    public static void put(String key, boolean value) {
        PrefsUtil.putBoolean(key, value);
    }

    public static int getInt(String key, int def) {
        return PrefsUtil.getInt(key, def);
    }

    public static void putInt(String key, int value) {
        PrefsUtil.putInt(key, value);
    }

    public static long getLong(String key, long def) {
        return PrefsUtil.getLong(key, def);
    }

    public static void putLong(String key, long value) {
        PrefsUtil.putLong(key, value);
    }

    public static boolean getBoolean(String key, boolean def) {
        return PrefsUtil.getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        PrefsUtil.putBoolean(key, value);
    }

    public static float getFloat(String key, float def) {
        return PrefsUtil.getFloat(key, def);
    }

    public static void putFloat(String key, float value) {
        PrefsUtil.putFloat(key, value);
    }
}
