/*
 * Reads and writes ints and longs in the app context's "CommonPref" preferences, defaulting to
 * zero.
 */
package com.yy.mobile.util.pref;

import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;

/** Stand-in for the host app's shared settings, kept in the app context's SharedPreferences. */
public class CommonPref {
    private static final CommonPref INSTANCE = new CommonPref();

    public static CommonPref instance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BasicConfig.getInstance().getAppContext().getSharedPreferences("CommonPref", 0);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
