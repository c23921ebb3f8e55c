/*
 * Singleton over the application's default SharedPreferences. Every getter and setter fetches the
 * preferences again through AppUtils' context, so that context must exist before first use. Writes
 * use apply(), which updates memory at once and disk in the background, so a read right after a
 * put already sees the new value. Callers choose the keys and the types.
 */
package com.solvofen.xiaoshuo.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, in the default preferences of the application context. Getters without a
 * default give false / 0.
 */
public class SharedPreferencesUtil {

    private static final SharedPreferencesUtil sInstance = new SharedPreferencesUtil();

    public static SharedPreferencesUtil getInstance() {
        return sInstance;
    }

    /**
     * Looked up on each call instead of kept in a field; the instance is tied to AppUtils' context
     * at the time of the call.
     */
    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppUtils.getAppContext());
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false; getInt and getLong likewise give 0.
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
