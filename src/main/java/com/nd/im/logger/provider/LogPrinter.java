/*
 * Static logging facade: each level call asks getLogPrinter for a printer and forwards the tag and
 * message to it. The first call searches AnnotationServiceLoader, then java.util.ServiceLoader
 * with the interface's own class loader, and takes the first non-null implementation. If neither
 * yields one, a new DefaultLogPrinter is used. The result is cached in userLogPrinter, so
 * discovery runs only once. The static defaultLogPrinter is reached only through
 * getDefaultLogPrinter and is never used by the level methods.
 */
package com.nd.im.logger.provider;

import android.support.annotation.Nullable;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Iterator;
import java.util.ServiceLoader;

public class LogPrinter {

    private static DefaultLogPrinter defaultLogPrinter = new DefaultLogPrinter();

    /**
     * Caches the printer chosen on the first log call; every later call returns this value
     * directly.
     */
    private static ILogPrinter userLogPrinter;

    public LogPrinter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void v(String pTag, String pMessage) {
        getLogPrinter().v(pTag, pMessage);
    }

    public static void w(String pTag, String pMessage) {
        getLogPrinter().w(pTag, pMessage);
    }


    public static void e(String pTag, String pMessage) {
        getLogPrinter().e(pTag, pMessage);
    }

    public static void d(String pTag, String pMessage) {
        getLogPrinter().d(pTag, pMessage);
    }

    public static void i(String pTag, String pMessage) {
        getLogPrinter().i(pTag, pMessage);
    }

    private static ILogPrinter getLogPrinter() {

        if (userLogPrinter != null) {
            return userLogPrinter;
        } else {
            userLogPrinter = getILogPrinter();
        }
        // When no service implementation is found, a fresh DefaultLogPrinter is cached rather than
        // the static defaultLogPrinter instance.
        if (userLogPrinter == null) {
            userLogPrinter = new DefaultLogPrinter();
        }
        return userLogPrinter;

    }

    public static DefaultLogPrinter getDefaultLogPrinter() {
        if (defaultLogPrinter == null) {
            defaultLogPrinter = new DefaultLogPrinter();
        }

        return defaultLogPrinter;
    }

    @Nullable
    private static ILogPrinter getILogPrinter() {

        ILogPrinter logPrinter = null;

        // The first non-null implementation wins; any others the loader would return are never
        // instantiated past the break.
        Iterator<ILogPrinter> logButlerIterator1 = AnnotationServiceLoader.load(ILogPrinter.class).iterator();
        if (logButlerIterator1 != null) {
            while (logButlerIterator1.hasNext()) {
                ILogPrinter impl = logButlerIterator1.next();
                if (impl != null) {
                    logPrinter = impl;
                    break;
                }
            }
        }

        if (logPrinter == null) {
            // Consulted only when the annotation loader found nothing.
            Iterator<ILogPrinter> logButlerIterator2 = ServiceLoader.load(ILogPrinter.class,
                    ILogPrinter.class.getClassLoader()).iterator();
            if (logButlerIterator2 != null) {
                while (logButlerIterator2.hasNext()) {
                    ILogPrinter impl = logButlerIterator2.next();
                    if (impl != null) {
                        logPrinter = impl;
                        break;
                    }
                }
            }
        }

        return logPrinter;
    }

}
