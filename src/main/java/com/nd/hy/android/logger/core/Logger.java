package com.nd.hy.android.logger.core;

import android.content.Context;
import android.util.Log;

import com.nd.hy.android.logger.core.utils.time.DateFormater;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The hy log writer: once initialised with a context, the root logger appends its lines, with
 * their time, to the log file in the app's files folder (logs/hy.log).
 */
public class Logger {

    private static final String TAG = "HyLogger";
    private static volatile Logger sRootLogger = new Logger(null);

    private final File mFile;
    private final DateFormater mFormater = new DateFormater("yyyy-MM-dd HH:mm:ss.SSS") {
        @Override
        public String format(Date date) {
            return new SimpleDateFormat(pattern, Locale.US).format(date);
        }
    };

    private Logger(File file) {
        mFile = file;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void init(Context context) {
        File dir = new File(context.getFilesDir(), "logs");
        dir.mkdirs();
        sRootLogger = new Logger(new File(dir, "hy.log"));
    }

    public static Logger getRootLogger() {
        return sRootLogger;
    }

    public void debug(String msg) {
        write("DEBUG", msg);
    }

    private synchronized void write(String level, String msg) {
        if (mFile == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(mFile, true)) {
            writer.write(mFormater.format(new Date()) + " " + level + " " + msg + "\n");
        } catch (IOException e) {
            Log.w(TAG, "log file not written: " + e.getMessage());
        }
    }
}
