/*
 * Reads the app's label, version name and version code from PackageManager and keeps each in a
 * static field, so later calls skip the lookup. getAppVersionName and getAppVersionCode share
 * getPackageInfo, which returns null on a null context or a failed lookup; the cached value then
 * keeps its initial value. An empty string, or a code of zero or less, counts as not yet cached,
 * so such results are fetched again on every call.
 */
package com.nd.android.exception;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

public class AppUtils {

    private static String TAG = AppUtils.class.getSimpleName();

    /**
     * -1 marks the code as unknown, and getAppVersionCode treats any value <= 0 the same way, so a
     * real versionCode of 0 is looked up on each call.
     */
    private static int appVersionCode = -1;
    private static String appVersionName = "";
    private static String appName = "";

    public static String getAppName(@NonNull Context context) {
        if (context == null) {
            Logger.e(TAG, "context 为空，无法获取应用名称");
            return "";
        }

        // A null context returns "" above without touching the cache. After a
        // NameNotFoundException appName stays empty, so the next call tries again.
        if (TextUtils.isEmpty(appName)) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
                appName = (String) pm.getApplicationLabel(applicationInfo);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.w(TAG, "PackageManager.NameNotFoundException, e = " + e.getMessage());
            }

        }
        return appName;
    }

    private static PackageInfo getPackageInfo(@NonNull Context context) {
        PackageInfo pInfo = null;
        if (context == null) {
            Logger.e(TAG, "context 为空，无法获取应用版本");
            return pInfo;
        }
        try {
            PackageManager pm = context.getPackageManager();
            pInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(TAG, "PackageManager.NameNotFoundException, e = " + e.getMessage());
        }
        return pInfo;
    }

    public static String getAppVersionName(@NonNull Context context) {
        if (TextUtils.isEmpty(appVersionName)) {
            PackageInfo pInfo = getPackageInfo(context);
            if (pInfo != null) {
                appVersionName = pInfo.versionName;
            }
        }
        return appVersionName;
    }

    public static int getAppVersionCode(@NonNull Context context) {

        if (appVersionCode <= 0) {
            PackageInfo pInfo = getPackageInfo(context);
            if (pInfo != null) {
                appVersionCode = pInfo.versionCode;
            }
        }
        return appVersionCode;
    }

}
