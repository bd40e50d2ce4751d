/*
 * Reads and writes typed values in the single preference file weibo_sf through
 * SharedPreferenceUtil. Every accessor first passes its key through buildKey, which can append the
 * current user id so that each login gets its own value. A value must be read with the same
 * needApplyLoginInfo flag it was saved with, since the flag changes the stored key.
 */
package com.nd.android.weiboui.utils.weibo;

import android.content.Context;

import com.nd.android.weiboui.utils.common.SharedPreferenceUtil;
import com.nd.weibo.GlobalSetting;

public class WeiboPreferences {
    
    public static final String STORAGE_NAME = "weibo_sf";
    
    /**
     * Appends the uid directly with no separator, e.g. key draft and uid 123 give draft123. With
     * the flag false the key is used as is.
     */
    private static String buildKey(String key, boolean needApplyLoginInfo) {
        if (needApplyLoginInfo) {
            StringBuilder sb = new StringBuilder(key);
            // The uid is read at call time, so a save before a login change and a read after it
            // address different entries.
            sb.append(GlobalSetting.getUid());
            return sb.toString();
        } else {
            return key;
        }
    }
    
    /**
     * 保存字符串数据
     */
    public static void saveString(Context context, String key, boolean needApplyLoginInfo, String value) {
        SharedPreferenceUtil.saveStringPreference(context, STORAGE_NAME, buildKey(key, needApplyLoginInfo), value);
    }
    
    public static void saveLong(Context context, String key, boolean needApplyLoginInfo, long value) {
        SharedPreferenceUtil.saveLongPreference(context, STORAGE_NAME, buildKey(key, needApplyLoginInfo), value);
    }
    
    public static String getString(Context context, String key, boolean needApplyLoginInfo) {
        return SharedPreferenceUtil.getStringPreference(context, STORAGE_NAME, buildKey(key, needApplyLoginInfo));
    }
    
    public static long getLong(Context context, String key, boolean needApplyLoginInfo) {
        return SharedPreferenceUtil.getLongPreference(context, STORAGE_NAME, buildKey(key, needApplyLoginInfo));
    }

    /**
     * Only the int and boolean getters take a caller default. String and long lookups use whatever
     * SharedPreferenceUtil returns for a missing key.
     */
    public static int getInt(Context context, String key, boolean needApplyLoginInfo, int defaultValue) {
        return SharedPreferenceUtil.getIntPreference(context, STORAGE_NAME, buildKey(key, needApplyLoginInfo),
                defaultValue);
    }

    public static void saveInt(Context context, String key, boolean needApplyLoginInfo, int defaultValue) {
        SharedPreferenceUtil.saveIntPreference(context, STORAGE_NAME, buildKey(key, needApplyLoginInfo),
                defaultValue);
    }

    public static void remove(Context context, String key, boolean needApplyLoginInfo){
        SharedPreferenceUtil.removePreference(context, STORAGE_NAME, buildKey(key, needApplyLoginInfo));
    }
    
    public static void saveBoolean(Context context, String key, boolean needApplyLoginInfo, boolean value) {
        SharedPreferenceUtil.saveBooleanPreference(context, STORAGE_NAME, buildKey(key, needApplyLoginInfo), value);
    }
    
    public static boolean getBoolean(Context context, String key, boolean needApplyLoginInfo, boolean defValue) {
        return SharedPreferenceUtil.getBooleanPreference(context, STORAGE_NAME,
                buildKey(key, needApplyLoginInfo), defValue);
    }
}
