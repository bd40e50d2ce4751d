/*
 * Static helpers that read and write single values in one private SharedPreferences store named by
 * CONFIG_NAME. Every save and get first checks the key with TextUtils.isEmpty, so a null or empty
 * key never reaches the store: saves do nothing and gets return a fixed fallback. Each save opens
 * an editor, puts one value and commits it at once.
 */
package com.nd.sdp.im.transportlayer.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class TransportCommonSharedPrefUtils {

    public static final String CONFIG_NAME = "transportLayer_common_config";

    public TransportCommonSharedPrefUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void saveString(Context context, String key, String value) {
        // A null or empty key makes the save a silent no-op, here and in the other save methods;
        // commit writes synchronously on the calling thread.
        if (!TextUtils.isEmpty(key)) {
            getSharedPrefs(context).edit().putString(key, value).commit();
        }
    }

    public static void saveLong(Context context, String key, long value) {
        if (!TextUtils.isEmpty(key)) {
            getSharedPrefs(context).edit().putLong(key, value).commit();
        }
    }

    public static void saveInt(Context context, String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            getSharedPrefs(context).edit().putInt(key, value).commit();
        }
    }


    public static void saveBoolean(Context context, String key, boolean value) {
        if (!TextUtils.isEmpty(key)) {
            getSharedPrefs(context).edit().putBoolean(key, value).commit();
        }
    }

    public static String getString(Context context, String key) {
        // A null or empty key returns the empty string without opening the store, and a missing
        // key also yields the empty string.
        return TextUtils.isEmpty(key)?"":getSharedPrefs(context).getString(key, "");
    }
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // With a null or empty key this returns false whatever defValue is; otherwise defValue
        // only covers a missing key.
        return TextUtils.isEmpty(key) ? false : getSharedPrefs(context).getBoolean(key, defValue);
    }
    public static long getLong(Context context, String key) {
        // Both a missing key and an empty key give 0; the overload below lets the caller pick the
        // fallback instead.
        return TextUtils.isEmpty(key) ? 0 : getSharedPrefs(context).getLong(key , 0);
    }
    public static long getLong(Context context, String key, long defValue) {
        return TextUtils.isEmpty(key) ? defValue : getSharedPrefs(context).getLong(key , defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return TextUtils.isEmpty(key) ? defValue : getSharedPrefs(context).getInt(key, defValue);
    }

    private static SharedPreferences getSharedPrefs(Context context){
        // MODE_PRIVATE limits the file to this app's own uid.
        return context.getSharedPreferences(CONFIG_NAME,Context.MODE_PRIVATE);
    }

}
