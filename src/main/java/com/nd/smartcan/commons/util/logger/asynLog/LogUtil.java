package com.nd.smartcan.commons.util.logger.asynLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a log line for files: "time pid-tid/package L/tag: message".
 */
public final class LogUtil {

    private static final String LEVELS = "??VDIWEA";

    private LogUtil() {
    }

    public static String getFormatLog(String packageName, int level, String tag, String msg) {
        char letter = level >= 0 && level < LEVELS.length() ? LEVELS.charAt(level) : '?';
        String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        return time + " " + android.os.Process.myPid() + "-" + Thread.currentThread().getId() + "/"
                + packageName + " " + letter + "/" + tag + ": " + msg;
    }
}
