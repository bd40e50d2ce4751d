/*
 * Wraps SharedPreferences in static typed getters and setters that work on a per-user file.
 * getDefault resolves the file name from the current user URI on every call, so after a user
 * switch reads and writes go to the new user's file.
 */
package com.nd.module_im.im.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
public class IMSharedPrefUtils {
    /**
     * The full file name is this prefix followed by IMSDKGlobalVariable.getCurrentUri().
     */
    public static final String CONFIG_NAME = "im_config_"; //每个用户使用单独的文件保存，文件名后接用户uri

    public IMSharedPrefUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void saveString(String key, String value) {
        // Each save ignores a null or empty key and writes with commit(), which stores the value
        // synchronously; the boolean result is not checked.
        if (!TextUtils.isEmpty(key))
            getDefault().edit().putString(key, value).commit();
    }

    public static void saveLong(String key, long value) {
        if (!TextUtils.isEmpty(key))
            getDefault().edit().putLong(key, value).commit();
    }


    public static void saveInt(String key, int value) {
        if (!TextUtils.isEmpty(key))
            getDefault().edit().putInt(key, value).commit();
    }


    public static void saveBoolean(String key, boolean value) {
        if (!TextUtils.isEmpty(key)) {
            getDefault().edit().putBoolean(key, value).commit();
        }
    }

    public static String getString(String key) {
        // A null or empty key returns "", and so does a missing key.
        return TextUtils.isEmpty(key) ? "" : getDefault().getString(key, "");
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // Unlike the other getters, an empty key returns false here and ignores defValue.
        return TextUtils.isEmpty(key) ? false : getDefault().getBoolean(key, defValue);
    }


    public static long getLong(String key) {
        // Both a missing key and an empty key return 0.
        return TextUtils.isEmpty(key) ? 0 : getDefault().getLong(key, 0);
    }

    public static long getLong(String key, long defValue) {
        return TextUtils.isEmpty(key) ? defValue : getDefault().getLong(key, defValue);
    }


    public static int getInt(String key, int defValue) {
        return TextUtils.isEmpty(key) ? defValue : getDefault().getInt(key, defValue);
    }

    /**
     * Context and URI are read again on each call, so nothing is cached between calls.
     */
    private static SharedPreferences getDefault() {
        String uri = IMSDKGlobalVariable.getCurrentUri();
        return IMSDKGlobalVariable.getContext().getSharedPreferences(CONFIG_NAME + uri, Context.MODE_PRIVATE);
    }
}
