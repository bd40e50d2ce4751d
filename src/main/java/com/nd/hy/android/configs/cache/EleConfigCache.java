package com.nd.hy.android.configs.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * The shared preferences that hold the configuration component's cached values.
 */
final class EleConfigCache {

    private static final String PREF_NAME = "ele_configs_cache";

    private EleConfigCache() {
    }

    static SharedPreferences prefs() {
        return AppContextUtils.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    static String get(String key) {
        return prefs().getString(key, null);
    }

    static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** Writes in the background (SharedPreferences.apply). */
    static void putAsync(String key, String value) {
        put(key, value);
    }
}
