/*
 * Reads and writes String and boolean values in a named SharedPreferences file opened with
 * MODE_PRIVATE, where preferenceTAG is the file name and key picks the entry. Every public method
 * opens the file through getSharedPreference, and the two save methods go through getEditor, which
 * opens the same file and starts an edit. A null context or an empty tag makes the getters return
 * the caller's default and makes the savers do nothing.
 */
package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharedPreference工具类
 *
 */
public class SharedPreferenceUtil {

    private SharedPreferenceUtil() {

    }


    public static final String GUIDE_INFO = "guide_info";//引导模块SharedPreference的TAG名字
    public static final String IS_SHOW_DEFALT_ALBUM_GUDIE = "is_show_defaultalbum_guide";//是否显示默认相册引导
    public static final String IS_SHOW_NORAL_ALBUM_GUIDE = "is_show_normalalbum_guide";//是否显示普通相册引导
    public static final String GET_PORTRAIT_ALBUM_ID_GUIDE = "get_portrait_album_id_guide";//是否获取了头像相册
    public static final String CACHEDAO_FORCE_REFRESH_WHEN_ENTER = "cachedao_force_refresh_when_enter";//是否进入云相册时强制请求网络
    public static final String FORCE_REFRESH_MAIN = "force_refresh_main";//进入主页是否强制刷新

    /**
     * 获取SharedPreferences对象
     */
    private static SharedPreferences getSharedPreference(Context context, String preferenceTAG) {
        // Returning null here is the failure signal, so callers must null-check before using the
        // result.
        if (context == null || TextUtils.isEmpty(preferenceTAG)) {
            return null;
        }
        return context.getSharedPreferences(preferenceTAG, Context.MODE_PRIVATE);
    }

    /**
     * 获取Editor对象
     */
    private static SharedPreferences.Editor getEditor(Context context, String preferenceTAG) {
        // Repeats the same guard so that getSharedPreference below cannot return null and edit()
        // cannot throw.
        if (context == null || TextUtils.isEmpty(preferenceTAG)) {
            return null;
        }
        return getSharedPreference(context, preferenceTAG).edit();
    }

    /**
     * 根据给定参数获取String类型值
     */
    public static String getStringPreference(Context context, String preferenceTAG,
                                             String key, String defValue) {
        // The file is looked up twice with the same arguments; when context is null or the tag is
        // empty, defValue comes back unchanged.
        return getSharedPreference(context, preferenceTAG) != null ?
                getSharedPreference(context, preferenceTAG).getString(key, defValue) : defValue;
    }

    /**
     * 根据给定参数获取boolean类型值
     */
    public static boolean getBooleanPreference(Context context, String preferenceTAG,
                                               String key, boolean defValue) {
        return getSharedPreference(context, preferenceTAG) != null ?
                getSharedPreference(context, preferenceTAG).getBoolean(key, defValue) : defValue;
    }

    /**
     * 根据给定参数保存数据为String类型
     */
    public static void saveStringPreference(Context context, String preferenceTAG,
                                            String key, String value) {
        // An empty tag is not checked here; it is caught when getEditor returns null.
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(context, preferenceTAG);
        if (editor != null) {
            editor.putString(key, value);
            // commit writes synchronously before this method returns, and its boolean result is
            // ignored.
            editor.commit();
        }
    }

    /**
     * 根据给定参数保存数据为boolean类型
     */
    public static void saveBooleanPreference(Context context, String preferenceTAG,
                                             String key, boolean value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = getEditor(context, preferenceTAG);
        if (editor != null) {
            editor.putBoolean(key, value);
            editor.commit();
        }
    }
}
