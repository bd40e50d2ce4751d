package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Facts about the device and the app for pages.
 */
public class SysModule implements IJsModule {
    public static final String MODULE_NAME = "sdp.sys";
    private static final String TAG = "SysModule";

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    /**
     * @return {"platform","os_version","sdk_int","brand","model","language","package","app_version","app_version_code"}
     */
    @JsMethod(sync = true)
    public JSONObject getSystemInfo(INativeContext context, JSONObject param) {
        JSONObject info = new JSONObject();
        try {
            info.put("platform", "android");
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("sdk_int", Build.VERSION.SDK_INT);
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("language", Locale.getDefault().toString());
            Context app = context.getContext().getApplicationContext();
            info.put("package", app.getPackageName());
            PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            info.put("app_version", pi.versionName);
            info.put("app_version_code", pi.versionCode);
        } catch (JSONException e) {
            Logger.w(TAG, e.getMessage());
        } catch (Exception e) {
            Logger.w(TAG, "no package info: " + e.getMessage());
        }
        return info;
    }
}
