/*
 * Stores each IPersist value as a string under its own key in one private SharedPreferences file.
 * Every public method funnels into one of three helpers: saveData, queryData or deleteData. Each
 * write uses commit(), which finishes writing before it returns. For that reason forceSave has
 * nothing to flush, and the class suppresses the ApplySharedPref lint warning about commit().
 */
package com.nd.cloudatlas.persist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.nd.cloudatlas.log.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 *  SharedPreference 持久化实现类
 */
@SuppressLint("ApplySharedPref")
public final class SharedPreferencePersist implements IPersist {
    /**
     * Name of the preferences file. The constructor opens it with MODE_PRIVATE, and saveData
     * includes it in its log line.
     */
    private static final String NAME = "cloud_atlas";

    private static final String KEY_CURRENT_ENV = "current_env";
    // SDK版本号
    private static final String KEY_SDK_VER = "sdk_ver";
    /**
     * The current, pending and sending keys are used only by the deprecated session methods.
     */
    private static final String DATA_CURRENT_DATA = "current";
    private static final String KEY_PENDING_DATA = "pending";
    private static final String KEY_SENDING_DATA = "sending";
    // 服务器配置字符串
    private static final String KEY_SERVE_CONFIG = "serve_config";
    // 构建事件列表字符串
    private static final String KEY_V_TRACK_CONFIG = "v_track_config";
    /**
     * Opened once in the constructor; every read and write goes through this instance.
     */
    private final SharedPreferences mSharedPreferences;

    public SharedPreferencePersist(Context context) {
        mSharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void saveSdkVersion(String version) {
        saveData(KEY_SDK_VER, version);
    }

    @Override
    public String querySdkVersion() {
        return queryData(KEY_SDK_VER);
    }

    @Override
    public void reset() {
        // Removes every key in the file, not only session data: SDK version, environment, serve
        // config and v-track config are cleared as well.
        mSharedPreferences.edit().clear().commit();
    }

    @Override
    public void saveCurrentData(String data) {
        saveData(DATA_CURRENT_DATA, data);
    }

    @Override
    public String queryCurrentData() {
        return queryData(DATA_CURRENT_DATA);
    }

    @Override
    public void deleteCurrentData() {
        deleteData(DATA_CURRENT_DATA);
    }

    @Override
    public void savePendingData(String data) {
        saveData(KEY_PENDING_DATA, data);
    }

    @Override
    public String queryPendingData() {
        return queryData(KEY_PENDING_DATA);
    }

    @Override
    public void deletePendingData() {
        deleteData(KEY_PENDING_DATA);
    }

    @Override
    public void saveSendingData(String data) {
        saveData(KEY_SENDING_DATA, data);
    }

    @Override
    public String querySendingData() {
        return queryData(KEY_SENDING_DATA);
    }

    @Override
    public void deleteSendingData() {
        deleteData(KEY_SENDING_DATA);
    }

    @Override
    public void saveCurrentEnv(String env) {
        saveData(KEY_CURRENT_ENV, env);
    }

    @Override
    public String queryCurrentEnv() {
        return queryData(KEY_CURRENT_ENV);
    }

    @Override
    public void deleteCurrentEnv() {
        deleteData(KEY_CURRENT_ENV);
    }

    @Override
    public void forceSave() {
        // 无异步保存，所以无需强制同步
    }

    /**
     * Logs the full value, visible only when LogProxy logging is enabled. Passing a null value to
     * putString removes the key instead of storing null.
     */
    private void saveData(String key, String value) {
        LogProxy.d("持久化数据到sp文件:" + NAME + ", key = " + key + ", value = " + value);
        mSharedPreferences.edit().putString(key, value).commit();
    }

    private String queryData(String key) {
        // Returns null when the key was never saved or has been deleted, so every query method can
        // return null.
        return mSharedPreferences.getString(key, null);
    }

    private void deleteData(String key) {
        // Removing a key that is not present leaves the file unchanged.
        mSharedPreferences.edit().remove(key).commit();
    }

    @Override
    public void saveServeConfig(String configStr) {
        saveData(KEY_SERVE_CONFIG, configStr);
    }

    @Override
    public String queryServeConfig() {
        return queryData(KEY_SERVE_CONFIG);
    }

    @Override
    public void deleteServeConfig() {
        deleteData(KEY_SERVE_CONFIG);
    }

    @Override
    public void saveVTrackConfig(String vTrackConfig) {
        saveData(KEY_V_TRACK_CONFIG, vTrackConfig);
    }

    @Override
    public String queryVTrackConfig() {
        return queryData(KEY_V_TRACK_CONFIG);
    }

    @Override
    public void deleteVTrackConfig() {
        deleteData(KEY_V_TRACK_CONFIG);
    }

}
