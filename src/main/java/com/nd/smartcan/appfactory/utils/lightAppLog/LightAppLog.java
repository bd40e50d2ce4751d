/*
 * Collects log lines in memory and appends them to one file in the background. ConfigLog sets the
 * target path through init; until then every save is dropped with a warning. Each v/d/i/w/e call
 * formats a line into a shared static buffer. commit hands the work to the AppFactory executor,
 * which empties the buffer under the class lock and appends the text to the file. The tag is a
 * single static value: the two-argument methods replace it, and the one-argument ones reuse
 * whatever was set last.
 */
package com.nd.smartcan.appfactory.utils.lightAppLog;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.io.FileHelper;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * 轻应用日志工具类
 */
public final class LightAppLog {


    private static final String NOW_TIME = "MM-dd HH:mm:ss,SSS";
    private static final String TAG = LightAppLog.class.getSimpleName();

    private static final String LOG_VERBOSE = "verbose";
    private static final String LOG_DEBUG = "debug";
    private static final String LOG_WARN = "warn";
    private static final String LOG_ERROR = "error";
    private static final String LOG_INFO = "info";

    /**
     * This field is shared across all callers, so a one-argument call made after another thread's
     * two-argument call is written with that thread's tag.
     */
    private static String tag;
    private static String filename = null;

    private static StringBuilder logBuilder = new StringBuilder();

    public LightAppLog() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void init(String filename) {
        LightAppLog.filename = filename;
    }

    public static String getFilename() {
        return filename;
    }

    /**
     * Synchronized on the class, so setting the tag and formatting with it are not interleaved
     * with another tagged call.
     */
    public static synchronized void v(String tag, String message) {
        setTag(tag);
        saveLog(LOG_VERBOSE, message);
    }

    public static synchronized void w(String tag, String message) {
        setTag(tag);
        saveLog(LOG_WARN, message);
    }

    public static synchronized void e(String tag, String message) {
        setTag(tag);
        saveLog(LOG_ERROR, message);
    }

    public static synchronized void d(String tag, String message) {
        setTag(tag);
        saveLog(LOG_DEBUG, message);
    }

    public static synchronized void i(String tag, String message) {
        setTag(tag);
        saveLog(LOG_INFO, message);
    }

    public static void v(String message) {
        saveLog(LOG_VERBOSE, message);
    }

    public static void w(String message) {
        saveLog(LOG_WARN, message);
    }

    public static void e(String message) {
        saveLog(LOG_ERROR, message);
    }

    public static void d(String message) {
        saveLog(LOG_DEBUG, message);
    }

    public static void i(String message) {
        saveLog(LOG_INFO, message);
    }

    private static void setTag(String tags) {
        tag = tags;
    }

    /**
     * Builds one line such as "[<time> - Web] - info ---> loaded" followed by a newline, with the
     * time as month-day hour:minute:second,millis. Only the append itself is locked.
     */
    private static void saveLog(String level, String message) {
        if (TextUtils.isEmpty(filename)) {
            Logger.w(TAG, "filename is null");
            return;
        }
        String time = DateUtil.getDateString(new SimpleDateFormat(NOW_TIME));
        String lineSeparator = "\n";
        String content = "[" + time + " - " + tag + "] - " + level + " ---> " + message + lineSeparator;
        synchronized (LightAppLog.class) {
            if (logBuilder == null) {
                logBuilder = new StringBuilder();
            }
            logBuilder.append(content);
        }
    }



    /**
     * The emptiness check runs without the lock, so a line saved just after it is picked up by a
     * later commit instead.
     */
    public static void commit() {
        Logger.i(TAG, "commit ");
        if (logBuilder != null && logBuilder.length() != 0) {
            AppFactory.instance().getExecutor().execute(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void run() {
                    String content;
                    synchronized (LightAppLog.class) {
                        // Taking the text and clearing the buffer in one locked step means lines
                        // saved while the file write runs stay for the next commit, and none are
                        // written twice.
                        content = logBuilder.toString();
                        logBuilder.delete(0, logBuilder.length());
                    }
                    File file = new File(filename);
                    Logger.v(TAG,  "写入的内容为 \n" + content);
                    // The path is read when the task runs, not when commit is called; true makes
                    // the write append rather than overwrite.
                    FileHelper.writeToFile(file.getPath(), content, true);
                }
            });
        } else
            Logger.i(TAG,  "写入的内容为 空");
    }
}
