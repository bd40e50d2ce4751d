package com.nd.smartcan.datalayer.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.nd.smartcan.datalayer.manager.SdkManager;

import java.util.List;

/**
 * Answers questions about the device state (network, sd card, foreground) for the data layer,
 * using the application set on the {@link SdkManager}.
 */
public final class SdkEnvironment {

    private SdkEnvironment() {
    }

    private static Context getContext() {
        return SdkManager.sharedManager().getApp() == null ? null
                : SdkManager.sharedManager().getApp().getApplicationContext();
    }

    /**
     * True when an active network is connected. Without an application it answers true so that
     * workers are not held back.
     */
    public static boolean isNetworkAvailable() {
        Context context = getContext();
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when external storage is mounted.
     */
    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * True when one of the app's processes is in the foreground.
     */
    public static boolean isAppOnForeground() {
        Context context = getContext();
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName != null && process.processName.startsWith(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same as {@link #isAppOnForeground()}.
     */
    public static boolean isAppForeground() {
        return isAppOnForeground();
    }
}
