/*
 * Static wrapper over a single SharedPreferences instance. init must run before any getter or
 * setter, because every other method dereferences the field it sets. Writes use apply, so a value
 * can be read back at once while the disk write finishes in the background.
 */
package defpackage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored answers, in the preferences file "mypref". ChatApplication hands it a Context
 * before the first screen opens.
 */
public class PrefsHelper {
    /**
     * Null until init runs; any get or put before then throws NullPointerException.
     */
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        // A missing string reads as empty and a missing boolean as false, so an unset flag and a
        // stored false look alike.
        return prefs.getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
