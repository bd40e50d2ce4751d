package com.nd.smartcan.commons.util.logger.asynLog;

import android.util.Log;

/**
 * Decides which log lines are printed: lines at or above the minimum level, and, when console
 * output is off, only warnings and errors.
 */
public final class PrinterLogHelper {

    private static volatile boolean sConsoleOutput = true;
    private static volatile int sMinLevel = Log.VERBOSE;

    private PrinterLogHelper() {
    }

    /**
     * @return true when a line of this level is to be printed
     */
    public static boolean shouldPrinter(int level) {
        if (level < sMinLevel) {
            return false;
        }
        return sConsoleOutput || level >= Log.WARN;
    }

    public static boolean shouldConsoleOutput() {
        return sConsoleOutput;
    }

    public static void setShouldConsoleOutput(boolean output) {
        sConsoleOutput = output;
    }

    public static void setMinLevel(int level) {
        sMinLevel = level;
    }
}
