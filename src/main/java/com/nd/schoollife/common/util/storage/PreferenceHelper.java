package com.nd.schoollife.common.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The school-life module's own preferences.
 */
public final class PreferenceHelper {

    private static PreferenceHelper instance;

    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("schoollife", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
