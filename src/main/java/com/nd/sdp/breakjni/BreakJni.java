/*
 * Bridges Java to a native crash-capture library loaded when the class initializes. init creates
 * the native crash folder under a base directory and hands the native side its paths; updateUid
 * passes the user id; updateBehavior keeps a short history of recent user actions and sends it as
 * JSON. JniCrashPlugin calls init before its first updateUid and updateBehavior.
 */
package com.nd.sdp.breakjni;

import com.google.gson.Gson;
import com.nd.apm.utils.LimitQueue;
import com.nd.sdp.crashmonitor.filebean.CrashFileManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

public class BreakJni {

    /**
     * Shared history of recent behavior strings, bounded by LimitQueue at 5; every update sends
     * the whole queue, not just the newest entry.
     */
    static LimitQueue<String> behaviorQueue = new LimitQueue<>(5);

    static {
        System.loadLibrary("breakjni-core");
    }

    public BreakJni() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void init(String packageId) {
        // Folder is base directory + separator + CrashFileManager's native folder path; mkdirs
        // also creates missing parent directories.
        File file = new File((packageId + File.separator + CrashFileManager.getInstance().nativeFolderPath()));
        if (!file.exists())
            file.mkdirs();
        String runningFilePath = packageId + File.separator + CrashFileManager.getInstance().getCoreFileName() + ".txt";
        // The base path is passed with a trailing separator, e.g. "/data/x" becomes "/data/x/".
        initBreakjniNative(packageId + File.separator, file.getAbsolutePath(), runningFilePath);
    }

    public static void updateBehavior(String behavior) {
        behaviorQueue.offer(behavior);
        // Serializing the full queue on each call gives the native side the complete recent
        // history in one string.
        String str = new Gson().toJson(behaviorQueue);
        updateBehaviorNative(str);
    }

    private static native void initBreakjniNative(String packageId, String nativeFolder, String runningFilePath);

    public static native void updateUid(String uid);

    private static native void updateBehaviorNative(String behavior);

    public static native void makeJniCrash();

    public static native long currentTimeMillis();

}
