package com.tumblr.remember;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stands in for Tumblr's Remember (not served by Maven): a process-wide key-value store kept in
 * one SharedPreferences file, opened by {@link #init(Context, String)}.
 */
public final class Remember {

    private static SharedPreferences sPreferences;

    private Remember() {
    }

    public static synchronized void init(Context context, String sharedPrefsName) {
        sPreferences = context.getApplicationContext().getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        if (sPreferences == null) {
            throw new IllegalStateException("Remember is not initialised");
        }
        return sPreferences;
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String fallback) {
        return prefs().getString(key, fallback);
    }

    public static int getInt(String key, int fallback) {
        return prefs().getInt(key, fallback);
    }

    public static boolean getBoolean(String key, boolean fallback) {
        return prefs().getBoolean(key, fallback);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
