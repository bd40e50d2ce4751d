package com.nd.android.coresdk.common.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

/**
 * Facts about the app and the current thread.
 */
public final class SystemAndAppInfoUtil {

    private SystemAndAppInfoUtil() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * The app's version code, 0 when it cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
