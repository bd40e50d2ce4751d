package com.nd.sdp.replugin.host.wrapper.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Facts about the host app for the plugin wrapper; the application context is set once at start.
 */
public final class AppUtils {
    private static Context sContext;

    private AppUtils() {
    }

    public static void injectApplicationContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static boolean isAppDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getCurrentPackageName() {
        return sContext == null ? "" : sContext.getPackageName();
    }

    /**
     * @return the host app's version code, or 0 when unknown
     */
    public static int getLocalVersion() {
        if (sContext == null) {
            return 0;
        }
        try {
            PackageInfo info = sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * @return true when none of the app's processes is in the foreground
     */
    public static boolean isAppIsInBackgroundUsingTask(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String pkg : process.pkgList) {
                    if (pkg.equals(context.getPackageName())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
