/*
 * Reads and writes boolean flags in a private preference file named "update"; a key that was never
 * written reads as false.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags of the update prompt (e.g. "IS_UPDATE_SKIP"), kept in the app's shared preferences.
 */
public class SharedPrefUtils {

    private final SharedPreferences preferences;

    public SharedPrefUtils(Context context) {
        preferences = context.getSharedPreferences("update", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates the in-memory copy at once and writes it to disk in the background.
        preferences.edit().putBoolean(key, value).apply();
    }
}
