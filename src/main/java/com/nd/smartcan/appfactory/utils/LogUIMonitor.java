package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.logUIMonitor.LogUIMonitorUtils;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Watches the main thread: a message that keeps it busy longer than {@link #BLOCK_THRESHOLD_MS}
 * is reported with the main thread's stack. The developer tools switch it on for the next start
 * (shared preference "apf_ui_monitor", key "open_on_start_up").
 */
public final class LogUIMonitor {
    private static final String TAG = "LogUIMonitor";
    private static final String PREFERENCES = "apf_ui_monitor";
    private static final String KEY_OPEN_ON_START_UP = "open_on_start_up";
    private static final long BLOCK_THRESHOLD_MS = 3000;

    private static final LogUIMonitor INSTANCE = new LogUIMonitor();
    private static volatile boolean sStarted;

    private LogUIMonitor() {
    }

    public static LogUIMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * @return true when the monitor is to start with the app
     */
    public boolean isOpenMonitorOnStartUp() {
        Context context = AppFactory.instance().getApplicationContext();
        return context != null && context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(KEY_OPEN_ON_START_UP, false);
    }

    public static boolean isMonitorStart() {
        return sStarted;
    }

    public static synchronized void start() {
        if (sStarted) {
            return;
        }
        Looper.getMainLooper().setMessageLogging(new Printer() {
            private long mStart;
            private String mMessage;

            @Override
            public void println(String x) {
                // The looper prints ">>>>> Dispatching ..." before and "<<<<< Finished ..." after
                // each message.
                if (x.startsWith(">>>>>")) {
                    mStart = SystemClock.uptimeMillis();
                    mMessage = x;
                } else if (x.startsWith("<<<<<") && mStart > 0) {
                    long cost = SystemClock.uptimeMillis() - mStart;
                    if (cost > BLOCK_THRESHOLD_MS) {
                        Logger.w(TAG, "main thread blocked " + cost + " ms by " + mMessage);
                        LogUIMonitorUtils.uploaderException(cost, LogUIMonitorUtils.getMainStackTrace(), mMessage);
                    }
                    mStart = 0;
                }
            }
        });
        sStarted = true;
    }

    public static synchronized void stop() {
        Looper.getMainLooper().setMessageLogging(null);
        sStarted = false;
    }
}
