/*
 * Logging helper that first tries an external logger class found by reflection and falls back to
 * android.util.Log.println, also reached by reflection. Debug messages are written only while the
 * debug flag is set, while errors are always written. The external logger lookup runs once and its
 * result is cached in static fields. saveLogcat separately dumps recent logcat lines to a file.
 */
package com.nd.apm;

import android.support.annotation.Keep;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class MafLog {
    /**
     * Package-private, so other classes in com.nd.apm can switch debug output without calling
     * setDebug.
     */
    static boolean debug = false;

    /**
     * Records that the external logger lookup has been attempted, so a missing class is looked up
     * only once rather than on every message.
     */
    private static AtomicBoolean loggerInit = new AtomicBoolean(false);
    private static Method loggerMethod = null;
    private static Method printlnMethod = null;


    public static void log(String log){
        if (debug){
            println(Log.DEBUG, "qc-maf", log);
        }
    }

    public static void error(String log){
        println(Log.ERROR, "qc-maf", log);
    }

    public static void error(Throwable throwable){
        if (throwable != null){
            // A null throwable logs nothing. Only the message is logged, not the stack trace.
            error(throwable.getMessage());
        }
    }

    public static void setDebug(boolean debug) {
        MafLog.debug = debug;
    }

    /**
     * Caches the reflected Log.println method on first use. Lookup or invoke failures propagate to
     * println, which catches them.
     */
    private static boolean onPrint(int priority, String tag, String msg) throws NoSuchMethodException, ClassNotFoundException, InvocationTargetException, IllegalAccessException {
        boolean printed = true;
        if (printlnMethod == null){
            Class<?> aClass = Class.forName("android.util.Log");
            printlnMethod = aClass.getMethod("println", int.class, String.class, String.class);
        }
        if (printlnMethod != null) {
            printlnMethod.invoke(null, priority, tag, msg);
        } else {
            printed = false;
        }

        return printed;
    }

    /**
     * The external logger always wins when present. It is tried first, and Log.println runs only
     * if the logger is absent or throws. A failure in that fallback just prints a stack trace, so
     * logging never throws to callers.
     */
    private static void println(int priority, String tag, String msg){
        try {
            if (!onLogger(tag, msg)){
                onPrint(priority, tag, msg);
            }
        } catch (Throwable e) {
            try {
                onPrint(priority, tag, msg);
            } catch (Throwable e1){
                e1.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when the external logger was invoked. That logger's w method is always
     * used, so debug and error messages both reach it at the same level and the priority is
     * dropped.
     */
    private static boolean onLogger(String tag, String msg) throws NoSuchMethodException, ClassNotFoundException, InvocationTargetException, IllegalAccessException {
        boolean printed = false;
        if (loggerInit.get()){
            if (loggerMethod == null){
                return false;
            }
        } else {
            if (loggerMethod == null){
                // The flag is set before Class.forName, so when the class is missing the exception
                // escapes once and later calls return false at once.
                loggerInit.set(true);
                Class<?> aClass = Class.forName("com.nd.smartcan.commons.util.logger.Logger");
                loggerMethod = aClass.getMethod("w", String.class, String.class);
            }
        }
        if (loggerMethod != null){
            loggerMethod.invoke(null, tag, msg);
            printed = true;
        }
        return printed;
    }

    /**
     * Runs "logcat -d -t maxLine -f savePath", which writes the most recent maxLine buffered lines
     * to savePath and exits. waitFor blocks the calling thread until the dump finishes, failures
     * are only printed, and the process is always destroyed.
     */
    public static void saveLogcat(String savePath, int maxLine){
        Process process = null;
        try {
            List<String> commandLine = new ArrayList<>();
            commandLine.add("logcat");
            commandLine.add("-d");
            commandLine.add("-t");
            commandLine.add(String.valueOf(maxLine));
            commandLine.add("-f");
            commandLine.add(savePath);
            process = Runtime.getRuntime().exec(commandLine.toArray(new String[commandLine.size()]));
            process.waitFor();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (process != null){
                process.destroy();
            }
        }
    }
}
