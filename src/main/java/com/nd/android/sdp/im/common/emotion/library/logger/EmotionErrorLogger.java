package com.nd.android.sdp.im.common.emotion.library.logger;

/**
 * Where the emotion library reports its errors: the app sets a logger (the IM component sends
 * them to its log); without one they go to the system log.
 */
public final class EmotionErrorLogger {
    private static volatile ErrorLogger sErrorLogger;

    private EmotionErrorLogger() {
    }

    public static void setErrorLogger(ErrorLogger errorLogger) {
        sErrorLogger = errorLogger;
    }

    public static void log(String tag, String message) {
        ErrorLogger logger = sErrorLogger;
        if (logger != null) {
            logger.log(tag, message);
        } else {
            android.util.Log.e(tag, String.valueOf(message));
        }
    }

    public interface ErrorLogger {
        void log(String tag, String message);
    }
}
