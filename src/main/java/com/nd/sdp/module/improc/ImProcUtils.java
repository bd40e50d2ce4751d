/*
 * Decides whether the running process is one of the IM helper processes by finding its name and
 * testing the suffix. getCurrentProcessName first reads /proc/<pid>/cmdline through
 * getProcessName(File). If that gives null or blank text, it falls back to matching the pid in the
 * running process list. checkCurProcName then returns true only for names ending in ':coreService'
 * or '_startalone'. All methods are static and share no state.
 */
package com.nd.sdp.module.improc;

import android.app.ActivityManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class ImProcUtils {
    private static final String TAG = "ImProcUtils";
    public static final String CORE_SERVICE = ":coreService";//im核心服务进程
    public static final String START_ALONE = "_startalone";//im单独启动的服务进程

    public ImProcUtils() {
        // Boolean.FALSE unboxes to false, so the print never runs; constructing the class does
        // nothing beyond referring to ImAppFix.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean isCurProcBelongToIMSecondProc(@NonNull Context context) {
        String curProcName = getCurrentProcessName(context.getApplicationContext());
        return checkCurProcName(curProcName);
    }

    /**
     * 检测当前进程名称是否属于IM模块的子进程
     *
     * @return true 是IM进程
     * false 不是IM进程
     */
    public static boolean checkCurProcName(@NonNull String curProcName) {
        boolean result = false;
        // Null, empty or all-whitespace names give false even though the parameter is marked
        // non-null. The suffix test is case-sensitive, so 'com.app:coreService' gives true and
        // 'com.app:CoreService' gives false.
        if (null != curProcName && curProcName.trim().length() != 0) {
            boolean isCodeService = curProcName.endsWith(CORE_SERVICE);
            boolean isstartAlone = curProcName.endsWith(START_ALONE);
            if (isCodeService || isstartAlone) {
                result = true;
            }
        }
        return result;
    }


    /**
     * 获取当前进程名称
     */
    public static String getCurrentProcessName(@NonNull Context context) {
        if (context == null) {
            return null;
        }
        String processName = null;
        File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline"); //读取系统文件/proc/pid/cmdline 获取当前进程名称
        if (file.exists()) {
            processName = getProcessName(file);
        }
        // A blank or failed /proc read falls back to the pid lookup, which can still return null
        // if no process matches.
        if (processName == null || processName.trim().length() == 0) {
            processName = getProcessName(context.getApplicationContext(), android.os.Process.myPid());
        }
        Log.w(TAG, "current process name is " + processName);
        return processName;
    }

    /**
     * 读取系统文件/proc/pid/cmdline 获取当前进程名称
     */
    public static String getProcessName(File file) {
        String processName = null;
        try {
            if (!file.exists()) {
                processName = null;
            } else {
                BufferedReader reader = new BufferedReader(new FileReader(file));//读取文件
                processName = reader.readLine();
                // cmdline separates arguments with NUL characters, not newlines, so readLine
                // returns the whole content. trim strips leading and trailing characters up to
                // U+0020, which includes a trailing NUL, so 'com.app:coreService\0' becomes
                // 'com.app:coreService'.
                if (processName != null && !TextUtils.isEmpty(processName)) {
                    processName = processName.trim();
                }
                reader.close();
                Log.w(TAG, "/proc/pid/cmdline -> process name:" + processName);
            }
        } catch (IOException e) {
            Log.e(TAG, "读取 /proc/pid/cmdline 获取进程名出错：" + e.getMessage());
            // Returning null here makes getCurrentProcessName try the pid lookup instead.
            processName = null;
        }
        return processName;
    }

    /**
     * 根据pid获取当前运行的进程名称
     */
    @Nullable
    public static String getProcessName(Context context, int pid) {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ProcessManager.getRunningAppProcessInfo(context);
        if (runningAppProcesses == null || runningAppProcesses.isEmpty()) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            Log.w(TAG, "process name:" + processInfo.processName);
            // The first entry whose pid matches wins; if none matches, the method returns null.
            if (processInfo.pid == pid)
                return processInfo.processName;
        }
        return null;
    }
}
