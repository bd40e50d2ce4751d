package com.qihoo360.replugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo360.replugin.model.PluginInfo;

/*
 * Stand-in for RePlugin's com.qihoo360.replugin.RePluginEventCallbacks (the plugin framework is not served by Maven Central):
 * just what the app's own RePlugin classes call; no plugins are loaded.
 */
public class RePluginEventCallbacks {

    /**
     * Why installing a plugin failed.
     */
    public enum InstallResult {
        SUCCEED,
        V5_FILE_BUILD_FAIL,
        V5_FILE_UPDATE_FAIL,
        READ_PKG_INFO_FAIL,
        VERIFY_SIGN_FAIL,
        VERIFY_VER_FAIL,
        COPY_APK_FAIL
    }

    private final Context mContext;

    public RePluginEventCallbacks(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void onStartActivityCompleted(String plugin, String activity, boolean result) {
    }

    public void onPrepareAllocPitActivity(Intent intent) {
    }

    public void onPrepareStartPitActivity(Context context, Intent intent, Intent pluginIntent) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onBinderReleased() {
    }

    public void onInstallPluginSucceed(PluginInfo info) {
    }

    public void onInstallPluginFailed(String path, InstallResult code) {
    }
}
