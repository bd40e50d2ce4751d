package com.torsavio.smartbaseutils.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;

/**
 * Saves uncaught exceptions to the "errorLog" cache folder, then hands them to the handler that was
 * installed before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mPrevious;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /** Installs the handler (once). */
    public synchronized void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mPrevious = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            String log = "Model:" + Build.MODEL + "\nVersionName:" + ApkHelper.getInstance().getVersionName(mContext)
                    + "\nVersionCode:" + ApkHelper.getInstance().getVersionCode(mContext) + "\n"
                    + Log.getStackTraceString(ex);
            File dir = FileUtil.initDiskCacheDir(mContext, "/errorLog");
            FileUtil.write2File(new File(dir, System.currentTimeMillis() + ".log"), log);
        } catch (Throwable ignored) {
            // the crash is reported below anyway
        }
        if (mPrevious != null) {
            mPrevious.uncaughtException(thread, ex);
        }
    }
}
