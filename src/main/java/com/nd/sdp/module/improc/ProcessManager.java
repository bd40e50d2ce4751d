package com.nd.sdp.module.improc;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Reads the processes that run now from the system's ActivityManager.
 */
public final class ProcessManager {

    private ProcessManager() {
    }

    /**
     * The running processes, or null when the ActivityManager can't be had.
     */
    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcessInfo(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager == null ? null : manager.getRunningAppProcesses();
    }
}
