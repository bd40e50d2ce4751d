/*
 * Routes every log level through one static println that first tries a logging class looked up by
 * name through reflection and, if that path reports no success, falls back to
 * android.util.Log.println, also called reflectively. The reflective Method handles and the
 * one-time lookup flag are static, so all instances share them, and the lookup result from the
 * first call decides the path for every later call. On the first path, every level is sent to the
 * logger's w(String, String), so the priority only reaches the fallback.
 */
package com.nd.im.logger.provider;

import android.support.annotation.Keep;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class DefaultLogPrinter implements ILogPrinter {

    /**
     * Set to true on the first lookup attempt, so a failed lookup of the logger class is not
     * retried on later calls.
     */
    private static AtomicBoolean loggerInit = new AtomicBoolean(false);

    private static Method loggerMethod = null;

    private static Method printlnMethod = null;

    public DefaultLogPrinter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void d(String pTag, String pMessage) {
        DefaultLogPrinter.println(Log.DEBUG, pTag, pMessage);
    }

    @Override
    public void i(String pTag, String pMessage) {
        DefaultLogPrinter.println(Log.INFO, pTag, pMessage);
    }

    @Override
    public void w(String pTag, String pMessage) {
        DefaultLogPrinter.println(Log.WARN, pTag, pMessage);
    }

    @Override
    public void e(String pTag, String pMessage) {
        DefaultLogPrinter.println(Log.ERROR, pTag, pMessage);
    }

    @Override
    public void v(String pTag, String pMessage) {
        DefaultLogPrinter.println(Log.VERBOSE, pTag, pMessage);
    }

    /**
     * Any Throwable that reaches here from either path is caught and printed, so logging never
     * throws to the caller.
     */
    private static void println(int priority, String tag, String msg) {

        try {

            if (!DefaultLogPrinter.onLogger(tag, msg)) {
                DefaultLogPrinter.onPrint(priority, tag, msg);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static boolean onLogger(String tag, String msg) throws NoSuchMethodException, ClassNotFoundException, InvocationTargetException, IllegalAccessException {

        boolean isSuccess = false;

        // Enters only on the very first call or once the logger method is known; after a failed
        // lookup, loggerInit is true and loggerMethod null, so this returns false at once.
        if (!loggerInit.get() || loggerMethod != null) {

            if (DefaultLogPrinter.loggerMethod == null) {

                DefaultLogPrinter.loggerInit.set(true);
                try {
                    Class<?> loggerClass = Class.forName("com.nd.smartcan.commons.util.logger.Logger");
                    DefaultLogPrinter.loggerMethod = loggerClass.getMethod("w", String.class, String.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                    // A failed lookup returns false and sends println on to the Log fallback.
                    return false;
                }

            }

            if (DefaultLogPrinter.loggerMethod != null) {
                // Static method, so the receiver is null; an exception thrown here reaches
                // println's catch, which skips the fallback for that message.
                DefaultLogPrinter.loggerMethod.invoke(null, tag, msg);
                isSuccess = true;
            }

        }

        return isSuccess;
    }

    private static boolean onPrint(int priority, String tag, String msg) throws NoSuchMethodException, ClassNotFoundException, InvocationTargetException, IllegalAccessException {

        boolean isSuccess = true;

        // Resolved lazily and cached, so the Log.println lookup happens only until it first
        // succeeds.
        if (DefaultLogPrinter.printlnMethod == null) {
            Class<?> logClass = Class.forName("android.util.Log");
            DefaultLogPrinter.printlnMethod = logClass.getMethod("println", int.class, String.class, String.class);
        }

        if (DefaultLogPrinter.printlnMethod != null) {
            DefaultLogPrinter.printlnMethod.invoke(null, priority, tag, msg);
        } else {
            isSuccess = false;
        }

        // println ignores this result; only onLogger's value decides whether this runs.
        return isSuccess;
    }
}
