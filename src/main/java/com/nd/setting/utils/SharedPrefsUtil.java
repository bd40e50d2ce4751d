package com.nd.setting.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings component's stored values.
 */
public final class SharedPrefsUtil {
    private static final String PREFS_NAME = "com.nd.social.appsetting";

    private SharedPrefsUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
