package com.nd.smartcan.frame.log;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.commons.util.logger.ILoggerStrategy;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.logger.LoggerStrategyDefault;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The framework's log settings: the lowest level written ("ALL", "VERBOSE", "DEBUG", "INFO",
 * "WARN", "ERROR", "OFF"), and whether lines go to logcat and to a file in the app's files folder
 * ("maf_log/maf.log"). {@link #configure()} applies them to {@link Logger}.
 */
public final class ConfigureLog4J {
    private static final ConfigureLog4J INSTANCE = new ConfigureLog4J();
    private static final long MAX_FILE_LENGTH = 2 * 1024 * 1024;

    private volatile int mRootLevel = Log.VERBOSE;
    private volatile boolean mUseFileAppender;
    private volatile boolean mUseLogCatAppender = true;

    private ConfigureLog4J() {
    }

    public static ConfigureLog4J getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the lowest level written; an unknown name keeps the current one.
     */
    public void setRootLevel(String level) {
        if (level == null) {
            return;
        }
        String name = level.trim().toUpperCase(Locale.US);
        if ("ALL".equals(name) || "VERBOSE".equals(name) || "TRACE".equals(name)) {
            mRootLevel = Log.VERBOSE;
        } else if ("DEBUG".equals(name)) {
            mRootLevel = Log.DEBUG;
        } else if ("INFO".equals(name)) {
            mRootLevel = Log.INFO;
        } else if ("WARN".equals(name)) {
            mRootLevel = Log.WARN;
        } else if ("ERROR".equals(name) || "FATAL".equals(name)) {
            mRootLevel = Log.ERROR;
        } else if ("OFF".equals(name)) {
            mRootLevel = Log.ASSERT + 1;
        }
    }

    public void setUseFileAppender(boolean useFileAppender) {
        mUseFileAppender = useFileAppender;
    }

    public void setUseLogCatAppender(boolean useLogCatAppender) {
        mUseLogCatAppender = useLogCatAppender;
    }

    /**
     * Applies the settings to {@link Logger}.
     */
    public void configure() {
        Logger.setStrategy(new ConfiguredStrategy(mRootLevel, mUseLogCatAppender, mUseFileAppender));
    }

    /**
     * Writes lines at or above the level to logcat and/or the log file.
     */
    private static final class ConfiguredStrategy implements ILoggerStrategy {
        private final int mLevel;
        private final boolean mLogCat;
        private final boolean mFile;
        private final ILoggerStrategy mLogCatStrategy = new LoggerStrategyDefault();

        ConfiguredStrategy(int level, boolean logCat, boolean file) {
            mLevel = level;
            mLogCat = logCat;
            mFile = file;
        }

        @Override
        public void v(String tag, String msg) {
            write(Log.VERBOSE, tag, msg);
        }

        @Override
        public void d(String tag, String msg) {
            write(Log.DEBUG, tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            write(Log.INFO, tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            write(Log.WARN, tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            write(Log.ERROR, tag, msg);
        }

        @Override
        public void write(int level, String tag, String msg) {
            if (level < mLevel) {
                return;
            }
            if (mLogCat) {
                mLogCatStrategy.write(level, tag, msg);
            }
            if (mFile) {
                appendToFile(level, tag, msg);
            }
        }

        private synchronized void appendToFile(int level, String tag, String msg) {
            Context context = AppContextUtils.getContext();
            if (context == null) {
                return;
            }
            File dir = new File(context.getFilesDir(), "maf_log");
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            File file = new File(dir, "maf.log");
            if (file.length() > MAX_FILE_LENGTH) {
                file.delete();
            }
            FileWriter writer = null;
            try {
                writer = new FileWriter(file, true);
                writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                        + " " + "VDIWEA".charAt(Math.max(0, Math.min(5, level - Log.VERBOSE))) + "/" + tag + ": "
                        + msg + "\n");
            } catch (IOException ignored) {
                // logging must not fail the caller
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ignored) {
                        // nothing to do
                    }
                }
            }
        }
    }
}
