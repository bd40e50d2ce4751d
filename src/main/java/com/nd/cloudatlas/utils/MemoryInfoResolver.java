package com.nd.cloudatlas.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.StatFs;

/**
 * Memory and storage sizes, as text in bytes.
 */
public final class MemoryInfoResolver {

    private MemoryInfoResolver() {
    }

    /** Total RAM of the device. */
    public static String getTotalMemory(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            return String.valueOf(info.totalMem);
        } catch (Exception e) {
            return "0";
        }
    }

    /** Memory the app's heap can still take. */
    public static String getAvailMemory() {
        Runtime runtime = Runtime.getRuntime();
        return String.valueOf(runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory()));
    }

    /** Size of the app's storage volume. */
    public static String getSDTotalSize(Context context) {
        try {
            StatFs stat = new StatFs(context.getFilesDir().getAbsolutePath());
            return String.valueOf(stat.getTotalBytes());
        } catch (Exception e) {
            return "0";
        }
    }
}
