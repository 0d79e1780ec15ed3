/*
 * Reads and writes ad settings and times in the private preferences file "ad_prefs"; each call
 * fetches that file by name from the given context, so any context of the app reaches the same
 * values.
 */
package app.ads.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ad settings and times in one SharedPreferences file. Unset values read as false, null and 0.
 */
public class AdPrefs {

    private static final String PREFS_NAME = "ad_prefs";

    /**
     * Android hands back one shared instance per file name within a process, so fetching it on
     * every call costs little and all callers see the same values.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a get
     * right after a put already sees the new value.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** A null value removes the key. */
    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
