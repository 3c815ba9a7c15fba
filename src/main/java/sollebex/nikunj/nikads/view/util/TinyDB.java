/*
 * Reads and writes single boolean and int values in the app's default SharedPreferences, one key
 * per call.
 */
package sollebex.nikunj.nikads.view.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Small wrapper over the default SharedPreferences. Absent keys read as false or 0.
 */
public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        // Using the application context keeps the instance from holding on to an Activity.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
