/*
 * Wraps the app-wide SharedPreferences in App.preferences with a digest check. Every put stores
 * the value under k and an MD5 digest under k + "md5". Every get returns the stored value only
 * when a freshly computed digest matches the stored one, and otherwise returns "" or the caller's
 * default. The digest is md5(salt + value + value + salt) over the value's text form, so values
 * must be both written and read through these methods; a value written straight into the
 * preferences reads back as the default. Writes use apply, which commits to disk in the
 * background.
 */
package app.util;

import android.content.SharedPreferences;

import com.torroren.business.App;

/**
 * SharedPreferences
 */
public class PrefsUtil {

    /**
     * Checks only that k exists, not that its digest matches, so it can be true while getString(k)
     * returns "".
     */
    public static boolean hasKey(String k) {
        return App.preferences.contains(k);
    }

    public static final String KEY_SHOP_ID = "shop_id";
    public static final String KEY_MID = "mid";

    // shop id / mid
    public static String getShopId() {
        return getString(KEY_SHOP_ID);
    }

    public static String getMid() {
        return getString(KEY_MID);
    }

    /**
     * Salt mixed into every digest. Changing it invalidates every stored value, which then reads
     * as "" or its default.
     */
    public static final String SIGN_SALT = "vJ`(<:VRo_$->7[TAc/5";

    /**
     * Example: the value "42" counts only if the k + "md5" entry equals md5(salt + "4242" + salt).
     * A missing key reads as "" and goes through the same check.
     */
    public static String getString(String k) {
        String es = App.preferences.getString(k, "");
        String md5 = App.preferences.getString(k + "md5", "");
        if (Md5Util.md5(SIGN_SALT + es + es + SIGN_SALT).equals(md5)) {
            return es;
        } else {
            return "";
        }
    }

    /**
     * Removes only k and leaves its digest in place. The leftover digest no longer matches, so
     * getString returns "" and the typed getters return their default.
     */
    public static void remove(String k) {
        SharedPreferences.Editor es = App.preferences.edit();
        es.remove(k);
        es.apply();
    }

    public static void putString(String k, String v) {
        String md5 = Md5Util.md5(SIGN_SALT + v + v + SIGN_SALT);
        SharedPreferences.Editor editor = App.preferences.edit();
        editor.putString(k, v);
        editor.putString(k + "md5", md5);
        editor.apply();
    }

    public static String getTechTitle() {
        return getString("tech_title");
    }

    /**
     * Booleans are digested by their text, so true becomes "truetrue" between the salts.
     */
    public static void putBoolean(String k, boolean v) {
        String md5 = Md5Util.md5(SIGN_SALT + v + v + SIGN_SALT);
        SharedPreferences.Editor editor = App.preferences.edit();
        editor.putBoolean(k, v);
        editor.putString(k + "md5", md5);
        editor.apply();
    }

    /**
     * The boolean is read with d as fallback and then checked; any mismatch, including a missing
     * digest, returns d.
     */
    public static boolean getBoolean(String k, boolean d) {
        boolean b = App.preferences.getBoolean(k, d);
        String md5 = App.preferences.getString(k + "md5", "");
        if (Md5Util.md5(SIGN_SALT + b + b + SIGN_SALT).equals(md5)) {
            return b;
        } else {
            return d;
        }
    }

    public static void putInt(String k, int v) {
        String md5 = Md5Util.md5(SIGN_SALT + v + v + SIGN_SALT);
        SharedPreferences.Editor editor = App.preferences.edit();
        editor.putInt(k, v);
        editor.putString(k + "md5", md5);
        editor.apply();
    }

    /**
     * Same check for int values, with the decimal text in the digest, e.g. 7 gives "77".
     */
    public static int getInt(String k, int d) {
        int i = App.preferences.getInt(k, d);
        String md5 = App.preferences.getString(k + "md5", "");
        if (Md5Util.md5(SIGN_SALT + i + i + SIGN_SALT).equals(md5)) {
            return i;
        } else {
            return d;
        }
    }

    public static long getLong(String k, long d) {
        long l = App.preferences.getLong(k, d);
        String md5 = App.preferences.getString(k + "md5", "");
        if (Md5Util.md5(SIGN_SALT + l + l + SIGN_SALT).equals(md5)) {
            return l;
        } else {
            return d;
        }
    }

    public static void putLong(String k, long v) {
        String md5 = Md5Util.md5(SIGN_SALT + v + v + SIGN_SALT);
        SharedPreferences.Editor editor = App.preferences.edit();
        editor.putLong(k, v);
        editor.putString(k + "md5", md5);
        editor.apply();
    }

    /**
     * Float digests use the float's text form, e.g. 1.5 becomes "1.51.5", so the value read back
     * must print exactly as it did when written.
     */
    public static float getFloat(String k, float d) {
        float f = App.preferences.getFloat(k, d);
        String md5 = App.preferences.getString(k + "md5", "");
        if (Md5Util.md5(SIGN_SALT + f + f + SIGN_SALT).equals(md5)) {
            return f;
        } else {
            return d;
        }
    }

    public static void putFloat(String k, float v) {
        String md5 = Md5Util.md5(SIGN_SALT + v + v + SIGN_SALT);
        SharedPreferences.Editor editor = App.preferences.edit();
        editor.putFloat(k, v);
        editor.putString(k + "md5", md5);
        editor.apply();
    }

    // The names the older screens (com.torroren.business.activity, fragment) call.

    public static String get(String k) {
        // get and getValue are both plain aliases of getString.
        return getString(k);
    }

    public static String getValue(String k) {
        return getString(k);
    }

    public static void put(String k, String v) {
        putString(k, v);
    }

    public static void put(String k, boolean v) {
        putBoolean(k, v);
    }

    public static void put(String k, int v) {
        putInt(k, v);
    }

    public static void put(String k, long v) {
        putLong(k, v);
    }
}
