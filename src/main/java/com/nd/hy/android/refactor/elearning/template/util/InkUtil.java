package com.nd.hy.android.refactor.elearning.template.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Whether the app runs on an ink (e-paper) display: the manifest meta-data "app_ink_display".
 */
public final class InkUtil {

    private InkUtil() {
    }

    public static boolean getAppInkDisplay(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getBoolean("app_ink_display");
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
