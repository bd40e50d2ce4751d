package com.nd.sdp.ele.android.download.core.logger;

import android.util.Log;

/**
 * The download library's logger: logcat unless another one is set with init.
 */
public final class Logger {

    private static final ILogger LOGCAT = new ILogger() {
        @Override
        public void debug(String tag, String message) {
            Log.d(tag, String.valueOf(message));
        }

        @Override
        public void info(String tag, String message) {
            Log.i(tag, String.valueOf(message));
        }

        @Override
        public void warn(String tag, String message) {
            Log.w(tag, String.valueOf(message));
        }

        @Override
        public void error(String tag, String message) {
            Log.e(tag, String.valueOf(message));
        }
    };

    private static volatile ILogger sLogger = LOGCAT;

    private Logger() {
    }

    public static void init(ILogger logger) {
        sLogger = logger == null ? LOGCAT : logger;
    }

    public static ILogger getLogger() {
        return sLogger;
    }
}
