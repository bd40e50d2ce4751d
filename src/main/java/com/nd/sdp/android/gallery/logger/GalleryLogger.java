/*
 * Static logging facade: i, d and e each forward to one ILogger from getLogger, which takes the
 * first implementation registered with ServiceLoader, or a LogcatLogger when none is registered.
 */
package com.nd.sdp.android.gallery.logger;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.ServiceLoader;

public class GalleryLogger {
    /**
     * Held weakly, so once no caller keeps the logger it can be collected, and the next getLogger
     * call repeats the ServiceLoader lookup and may return a new instance.
     */
    private static WeakReference<ILogger> sLogger = null;

    public GalleryLogger() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static ILogger getLogger() {
        ILogger logger = sLogger != null ? sLogger.get() : null;
        if (logger == null) {
            Iterator<ILogger> iter = ServiceLoader.load(ILogger.class).iterator();
            logger = iter.hasNext() ? iter.next() : new LogcatLogger();
            sLogger = new WeakReference<>(logger);
        }
        return logger;
    }

    public static void i(String msg) {
        getLogger().info(msg);
    }

    public static void d(String msg) {
        getLogger().debug(msg);
    }

    public static void e(String msg) {
        getLogger().error(msg);
    }
}
