package com.nd.hy.ele.common.widget.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * Whether the app runs on an ink (e-paper) display: the manifest meta-data "app_ink_display"
 * (no animations and scrolling effects there).
 */
public final class InkDisplayUtil {

    private InkDisplayUtil() {
    }

    public static boolean isInk() {
        Context context = AppContextUtil.getContext();
        if (context == null) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getBoolean("app_ink_display");
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
