package nd.sdp.android.im.core.utils;

import android.util.Log;

/**
 * Logging of the IM SDK, through a custom logger when one is set.
 */
public final class LogUtils {

    /** Where the IM's log lines go instead of android.util.Log. */
    public interface CustomLogger {
        void d(String tag, String msg);

        void e(String tag, String msg);
    }

    private static volatile CustomLogger sCustomLogger;

    private LogUtils() {
    }

    /** Null goes back to android.util.Log. */
    public static void setCustomLogger(CustomLogger customLogger) {
        sCustomLogger = customLogger;
    }

    public static void d(String tag, String msg) {
        CustomLogger logger = sCustomLogger;
        if (logger != null) {
            logger.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        CustomLogger logger = sCustomLogger;
        if (logger != null) {
            logger.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    /**
     * Logs the message with the calling code's stack, at most depth frames.
     */
    public static void printInvokeStack(String msg, int depth) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        StringBuilder sb = new StringBuilder(msg);
        for (int i = 1; i < stack.length && i <= depth; i++) {
            sb.append("\n\tat ").append(stack[i]);
        }
        e("InvokeStack", sb.toString());
    }
}
