/*
 * Saves and reads string, long and int settings in a private SharedPreferences file named
 * "im_sdk_config_" plus IMSDKGlobalVariable's current URI. Each call looks the file up again, so
 * changing the current URI switches the store. Null or empty keys are ignored on save and return
 * the default on read.
 */
package com.nd.android.coresdk.common.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.sdp.imapp.fix.ImAppFix;

public class IMSharedPreferenceUtils {
    public static final String CONFIG_NAME = "im_sdk_config_";

    public IMSharedPreferenceUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void saveString(String key, String value){
        if(!TextUtils.isEmpty(key)){
            // commit() writes synchronously and blocks the calling thread until the disk write
            // ends; its boolean result is dropped.
            getConfigPreferences().edit().putString(key,value).commit();
        }
    }

    public static void saveLong(String key, long value){
        if(!TextUtils.isEmpty(key)){
            getConfigPreferences().edit().putLong(key, value).commit();
        }
    }

    public static void saveInt(String key, int value){
        if(!TextUtils.isEmpty(key)){
            getConfigPreferences().edit().putInt(key, value).commit();
        }
    }

    public static String getString(String key){
        return TextUtils.isEmpty(key)? "":getConfigPreferences().getString(key, "");
    }

    public static long getLong(String key){
        // 0 is both the missing-key default and a storable value, so a saved 0 cannot be told from
        // no entry; the two-argument overload lets callers pick a distinct default.
        return TextUtils.isEmpty(key) ? 0 : getConfigPreferences().getLong(key, 0);
    }

    public static long getLong(String key, long defaultValue){
        return TextUtils.isEmpty(key) ? defaultValue : getConfigPreferences().getLong(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue){
        return TextUtils.isEmpty(key)? defaultValue : getConfigPreferences().getInt(key, defaultValue);
    }

    private static SharedPreferences getConfigPreferences(){
        String uri = IMSDKGlobalVariable.getCurrentUri();
        // A null URI concatenates to "im_sdk_config_null", so every call made without a URI shares
        // that one file.
        return IMSDKGlobalVariable.getContext().getSharedPreferences(CONFIG_NAME+uri, Context.MODE_PRIVATE);
    }
}
