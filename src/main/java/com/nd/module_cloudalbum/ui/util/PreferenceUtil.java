package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The cloud album's own settings (per album: whether its hot level was shown, the month its report
 * was last shown), in one preferences file.
 */
public final class PreferenceUtil {

    private static final String NAME = "cloudalbum_preference";

    private PreferenceUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void writeBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String readString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void writeString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
