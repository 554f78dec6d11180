/*
 * Wraps one private preferences file named "passenger" with typed getters that fall back to fixed
 * defaults, and setters that save each value at once. Every instance comes from getDefault, so
 * App.onCreate must already have set the application instance.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.beldario.passenger.app.App;

/**
 * The app's one preferences file, behind UserPreferences.
 */
public class SharedPrefs {

    private final SharedPreferences preferences;

    private SharedPrefs(Context context) {
        preferences = context.getSharedPreferences("passenger", Context.MODE_PRIVATE);
    }

    public static SharedPrefs getDefault() {
        // Each call builds a new wrapper around the same named file, so callers never need to keep
        // one.
        return new SharedPrefs(App.getInstance());
    }

    public String getString(String key) {
        // A missing key reads as an empty string, so a caller cannot tell a missing key from a
        // stored empty value.
        return preferences.getString(key, "");
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
