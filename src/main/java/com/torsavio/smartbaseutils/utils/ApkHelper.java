package com.torsavio.smartbaseutils.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's version.
 */
public final class ApkHelper {

    private static final ApkHelper INSTANCE = new ApkHelper();

    private ApkHelper() {
    }

    public static ApkHelper getInstance() {
        return INSTANCE;
    }

    public int getVersionCode(Context context) {
        PackageInfo info = info(context);
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName(Context context) {
        PackageInfo info = info(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo info(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
