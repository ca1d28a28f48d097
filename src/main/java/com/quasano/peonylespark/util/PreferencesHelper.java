package com.quasano.peonylespark.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own key-value settings (remembered e-mail, cached profile JSON, verify states, flags),
 * kept in one private SharedPreferences file. Strings read null and ints read 0 when never set.
 */
public class PreferencesHelper {
    private static final String FILE_NAME = "peonylespark_preferences";
    private static PreferencesHelper instance;
    private final SharedPreferences prefs;

    private PreferencesHelper(Context context) {
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesHelper getInstance() {
        if (instance == null) {
            instance = new PreferencesHelper(ShareApplication.getInstance());
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
