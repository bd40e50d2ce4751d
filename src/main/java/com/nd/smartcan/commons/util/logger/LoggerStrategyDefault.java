package com.nd.smartcan.commons.util.logger;

import android.util.Log;

import com.nd.smartcan.commons.util.logger.asynLog.PrinterLogHelper;

/**
 * Default strategy: prints to logcat the lines whose level {@link PrinterLogHelper} lets through.
 */
public class LoggerStrategyDefault implements ILoggerStrategy {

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
        if (!PrinterLogHelper.shouldPrinter(level)) {
            return;
        }
        try {
            Log.println(level, tag == null ? "" : tag, msg == null ? "null" : msg);
        } catch (RuntimeException e) {
            // logging never throws into the caller
        }
    }
}
