/*
 * Keeps group-module settings in one app-private SharedPreferences file with a fixed name, through
 * static getters and savers that share one lazily created handle. The handle is built from
 * GroupCore's context on first use, so GroupCore must already have a context before any call.
 * Reads return an empty string or zero when a key is absent.
 */
package nd.sdp.android.im.contact.group.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.GroupCore;

/**
 * 群组模块的一些通用配置.
 *
 */
public class GroupCommonConfig {

    private static final String CONFIG_NAME = "group_common_config";
    private static final String TAG = "GroupCommonConfig";

    private static SharedPreferences mPreferences;

    public GroupCommonConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String getString(String pKey) {
        return getConfig().getString(pKey, "");
    }

    public static long getLong(String pKey) {
        return getConfig().getLong(pKey, 0);
    }

    public static long getInt(String pKey) {
        return getConfig().getInt(pKey, 0);
    }

    /**
     * 保存long值
     *
     * @param pKey
     * @param pValue
     */
    public static void saveLong(String pKey, long pValue) {
        // A null key is skipped without storing anything or raising an error.
        if (pKey != null) {
            // apply() updates the in-memory values at once and writes to disk in the background.
            getConfig().edit().putLong(pKey, pValue).apply();
        }
    }

    public static void saveInt(String pKey, int pValue) {
        if (pKey != null) {
            getConfig().edit().putInt(pKey, pValue).apply();
        }
    }

    public static void saveString(String pKey, String pValue) {
        if (pKey != null) {
            getConfig().edit().putString(pKey, pValue).apply();
        }
    }

    private static SharedPreferences getConfig() {
        // The handle is created once and reused, so later calls skip the context lookup.
        if (mPreferences == null) {
            Log.d(TAG, "create new shared preference");
            mPreferences = GroupCore.getContext().getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        }
        return mPreferences;
    }


}
