/*
 * Wraps one private SharedPreferences file for reading and writing strings, ints and booleans.
 * Writes use apply, so later reads see them at once while the disk write happens in the
 * background.
 */
package com.ac.remote.control.air.conditioner.temperature.common;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's persisted settings (one preferences file). */
public class SharedPrefs {

    private static final String PREFS_NAME = "remote_control_prefs";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True even when the stored value equals the default, which a get call cannot tell from a
     * missing key.
     */
    public static boolean contain(Context context, String key) {
        return get(context).contains(key);
    }

    public static void save(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static void save(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }

    public static void savePref(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Absent keys give an empty string, 0 or false. Reading a key with a type other than the one
     * it was saved with throws ClassCastException.
     */
    public static String getString(Context context, String key) {
        return get(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        return get(context).getInt(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        return get(context).getBoolean(key, false);
    }
}
