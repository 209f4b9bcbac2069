/*
 * Stores and reads string values by key in the default shared preferences of the given context.
 */
package app.common.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences.
 */
public class PrefUtils {

    public static String getString(Context context, String key) {
        // Returns null when the key was never stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but a following getString already sees the new
        // value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
