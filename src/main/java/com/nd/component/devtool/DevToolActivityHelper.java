package com.nd.component.devtool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.ILoggerStrategy;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.logger.LoggerStrategyDefault;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The work behind the developer tool page: zipping the data folder, sharing the zip, the list of
 * component versions and the log level.
 */
final class DevToolActivityHelper {
    private static final String TAG = "DevToolActivityHelper";
    /** The asset that lists the components the app was built with, one per line. */
    static final String CI_DEPENDENCY_ASSET = "ci_dependency";

    private DevToolActivityHelper() {
    }

    /**
     * Zips the folder (recursively) into the zip file.
     *
     * @return true when the zip was written
     */
    static boolean zipFileAtPath(String sourcePath, String toLocation) {
        File source = new File(sourcePath);
        if (!source.exists()) {
            return false;
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(toLocation))) {
            addToZip(out, source, source.isDirectory() ? "" : source.getName());
            return true;
        } catch (IOException e) {
            Logger.w(TAG, "zip failed: " + e.getMessage());
            return false;
        }
    }

    private static void addToZip(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) {
                return;
            }
            for (File child : children) {
                addToZip(out, child, name.isEmpty() ? child.getName() : name + "/" + child.getName());
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }

    /**
     * Offers the file to the apps that can receive it (the IM app among them).
     *
     * @return true when the chooser was shown
     */
    static boolean sendFile2IM(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        try {
            Context context = AppFactory.instance().getApplicationContext();
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("application/zip");
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            Intent chooser = Intent.createChooser(send, file.getName());
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
            return true;
        } catch (RuntimeException e) {
            Logger.w(TAG, "send file failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * @return the lines of the asset {@link #CI_DEPENDENCY_ASSET}; empty when there is none
     */
    static List<String> getComponentFromCI() {
        List<String> list = new ArrayList<>();
        Context context = AppFactory.instance().getApplicationContext();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(CI_DEPENDENCY_ASSET), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    list.add(line.trim());
                }
            }
        } catch (IOException e) {
            Logger.w(TAG, "no " + CI_DEPENDENCY_ASSET + ": " + e.getMessage());
        }
        return list;
    }

    /**
     * Lets only the lines of the level and above through (ALL, TRACE, DEBUG, INFO, WARN, ERROR,
     * FATAL, OFF).
     */
    static void setLogConfig(String level) {
        Logger.setStrategy(new LevelStrategy(toPriority(level)));
    }

    private static int toPriority(String level) {
        if (level == null) {
            return Log.VERBOSE;
        }
        switch (level) {
            case "DEBUG":
                return Log.DEBUG;
            case "INFO":
                return Log.INFO;
            case "WARN":
                return Log.WARN;
            case "ERROR":
            case "FATAL":
                return Log.ERROR;
            case "OFF":
                return Integer.MAX_VALUE;
            default:
                return Log.VERBOSE;
        }
    }

    private static final class LevelStrategy implements ILoggerStrategy {
        private final ILoggerStrategy mBase = new LoggerStrategyDefault();
        private final int mMin;

        LevelStrategy(int min) {
            mMin = min;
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
            if (level >= mMin) {
                mBase.write(level, tag, msg);
            }
        }
    }
}
