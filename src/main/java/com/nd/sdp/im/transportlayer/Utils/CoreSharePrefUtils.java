/*
 * Persists transport connection settings, client details and a shutdown flag as key-value pairs in
 * one private SharedPreferences file named crossproc_config. Each save method puts its keys into
 * one editor and commits them together. Each getter rereads the file and returns a fixed default
 * when the key is absent. Callers normally use getInstance, but the file name is fixed, so an
 * instance built with the public constructor reads and writes the same data.
 */
package com.nd.sdp.im.transportlayer.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CoreSharePrefUtils implements IAuthSaveContentProvider{

    public static final String SERVER_ADDR = "SERVER_ADDR";
    public static final String SERVER_PORT = "SERVER_PORT";
    public static final String DEVICE_NAME = "DEVICE_NAME";
    public static final String APP_VERSION = "APP_VERSION";
    public static final String NETWORK_TYPE = "NETWORK_TYPE";
    public static final String VERIFY_SERVER_IP = "VERIFY_SERVER_IP";
    public static final String VERIFY_SERVER_PORT = "SERVER_PORT";
    public static final String IS_NORMAL_SHUTDOWN = "IS_NORMAL_SHUTDOWN";

    /**
     * Shared instance created lazily by getInstance; once set, it keeps the first caller's context
     * for the life of the process.
     */
    private static CoreSharePrefUtils instance = null;
    private Context context = null;

    public CoreSharePrefUtils(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }
        // Only the application context is kept, so this object does not hold on to a shorter-lived
        // component such as an activity.
        this.context = context.getApplicationContext();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Synchronized so two threads racing on the first call cannot create two instances; the
     * context argument is ignored after the first call.
     */
    public static synchronized CoreSharePrefUtils getInstance(Context context) {
        if (instance == null) {
            instance = new CoreSharePrefUtils(context);
        }

        return instance;
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("crossproc_config", Context.MODE_PRIVATE);
    }

    @Override
    public void saveServerAddrAndPort(String serverAddr, int serverPort) {
        SharedPreferences.Editor edit = getEditor();
        edit.putString(SERVER_ADDR, serverAddr);
        edit.putInt(SERVER_PORT, serverPort);
        // commit writes synchronously before returning, so a read right after this call sees both
        // values; its boolean success result is ignored.
        edit.commit();
    }

    @Override
    public String getServerAddr() {
        // An empty string here and port 0 below are what callers get before anything has been
        // saved.
        return getPreferences().getString(SERVER_ADDR, "");
    }

    @Override
    public int getServerPort() {
        return getPreferences().getInt(SERVER_PORT, 0);
    }

    @Override
    public void saveClientInfo(String appVersion, String deviceName, String networkType) {
        SharedPreferences.Editor edit = getEditor();
        edit.putString(DEVICE_NAME, deviceName);
        edit.putString(APP_VERSION, appVersion);
        edit.putString(NETWORK_TYPE, networkType);
        edit.commit();
    }

    @Override
    public String getDeviceName() {
        // The defaults android, 1.0 and wifi are returned until saveClientInfo has stored real
        // values.
        return getPreferences().getString(DEVICE_NAME, "android");
    }

    @Override
    public String getAppVersion() {
        return getPreferences().getString(APP_VERSION, "1.0");
    }

    @Override
    public String getNetworkType() {
        return getPreferences().getString(NETWORK_TYPE, "wifi");
    }

    @Override
    public void saveNormalShutdown(boolean isNormalShutdown) {
        IMLogger.i("CoreSharePrefUtils", "saveNormalShutdown:" + isNormalShutdown);
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(IS_NORMAL_SHUTDOWN, isNormalShutdown);
        editor.commit();
    }

    @Override
    public boolean isNormalShutdown() {
        // Defaults to false, so on a fresh install or after app data is cleared the last shutdown
        // reads as not normal.
        return getPreferences().getBoolean(IS_NORMAL_SHUTDOWN, false);
    }

    public String getVerifyServerIp(){
        return getPreferences().getString(VERIFY_SERVER_IP, "");
    }

    public void saveVerifyServerIp(String ip){
        SharedPreferences.Editor edit = getEditor();
        edit.putString(VERIFY_SERVER_IP, ip);
        edit.commit();
    }

    public int getVerifyServerPort(){
        return getPreferences().getInt(VERIFY_SERVER_PORT, 0);
    }

    public void saveVerifyServerPort(int port){
        SharedPreferences.Editor edit = getEditor();
        edit.putInt(VERIFY_SERVER_PORT, port);
        edit.commit();
    }
}
