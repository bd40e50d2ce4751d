/*
 * Wraps a per-user SharedPreferences file named "SP_ALARM_CONFIG_" followed by the user id. It
 * offers typed get and save helpers plus the last alarm sync time. getInstance keeps one shared
 * instance and replaces it whenever a different uid is passed, so each user reads and writes a
 * separate file. The file is opened lazily on first access. Every write uses apply, which updates
 * the in-memory values at once but writes to disk asynchronously.
 */
package com.nd.android.im.remind.sdk.basicService.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * @function Alarm配置
 */
public class AlarmSpConfig {
    //同步事件时间
    final static String KEY_SYN_RECV_EVENT_TIME = "KEY_SYN_RECV_EVENT_TIME";
    final static String SP_ALARM = "SP_ALARM_CONFIG_";

    private SharedPreferences mSF;  //配置
    private Context mContext = null; //上下文类
    private long mUid = 0;      //Uid

    /**
     * The single shared instance, replaced whenever a different uid is requested.
     */
    private static AlarmSpConfig mConfig = null;

    public AlarmSpConfig(Context pContext, long pUid) {
        mContext = pContext;
        mUid = pUid;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取实例
     *
     * @param pContext 上下文
     * @param pUid     当前的Uid
     * @return 当前实例
     */
    public static AlarmSpConfig getInstance(Context pContext, long pUid) {
        if (mConfig == null) {
            mConfig = new AlarmSpConfig(pContext, pUid);
        } else {
            // The context argument is ignored when the uid matches. Passing uid 5 twice returns
            // the same object; passing 7 next creates a new one backed by SP_ALARM_CONFIG_7.
            if (mConfig.mUid != pUid) {
                mConfig = new AlarmSpConfig(pContext, pUid);
            }
        }

        return mConfig;
    }

    /**
     * 获取保存类
     *
     * @return 保存类
     */
    private SharedPreferences getSp() {
        if (mSF == null) {
            // Mode 0 is Context.MODE_PRIVATE, so the file is private to the app.
            mSF = mContext.getSharedPreferences(SP_ALARM + mUid, 0);
        }

        return mSF;
    }

    /**
     * 保存数据
     *
     * @param key Key
     * @param rev 时间
     */
    private void save(String key, long rev) {
        SharedPreferences.Editor editor = getSp().edit();
        editor.putLong(key, rev);
        editor.apply();
    }

    /**
     * 获取数据
     *
     * @param key Key
     * @return 获取该key对应的数据
     */
    private long get(String key) {
        // -1 marks a key that was never saved, so getLastAlarmUpdateTime returns -1 before the
        // first sync is recorded.
        return getSp().getLong(key, -1);
    }

    /**
     * 同步接受事件时间点
     *
     * @param pTime 时间
     */
    public void setLastAlarmUpdateTime(long pTime) {
        save(KEY_SYN_RECV_EVENT_TIME, pTime);
    }

    /**
     * 同步接受事件时间点
     */
    public long getLastAlarmUpdateTime() {
        return get(KEY_SYN_RECV_EVENT_TIME);
    }

    /**
     * 获取string
     *
     * @param key          Key
     * @param defaultValue 默认值
     */
    @NonNull
    public String getString(String key, String defaultValue) {
        // The non-null promise holds only when the caller passes a non-null defaultValue.
        return getSp().getString(key, defaultValue);
    }

    /**
     * 保存
     */
    public void saveString(String key, String value) {
        // A null key makes this a no-op rather than a failed write.
        if (key != null) {
            SharedPreferences.Editor edit = getSp().edit();
            // A null or empty value removes the key, so a later getString returns the caller's
            // default instead of "".
            if (TextUtils.isEmpty(value)) {
                edit.remove(key);
            } else {
                edit.putString(key, value);
            }
            edit.apply();
        }
    }

    /**
     * 获取boolean
     *
     * @param key Key
     */
    public boolean getBoolean(String key) {
        return getSp().getBoolean(key, false);
    }

    /**
     * 获取boolean
     *
     * @param key Key
     * @param def 默认值
     */
    public boolean getBoolean(String key, boolean def) {
        return getSp().getBoolean(key, def);
    }

    /**
     * 保存
     */
    public void saveBoolean(String key, boolean value) {
        if (key != null) {
            SharedPreferences.Editor edit = getSp().edit();
            edit.putBoolean(key, value);
            edit.apply();
        }
    }

    public int getInt(String key) {
        // The default of 0 cannot be told apart from a stored 0.
        return getSp().getInt(key, 0);
    }

    public void saveInt(String key, int value) {
        if (key != null) {
            SharedPreferences.Editor edit = getSp().edit();
            edit.putInt(key, value);
            edit.apply();
        }
    }
}
