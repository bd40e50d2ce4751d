/*
 * Becomes the process-wide default uncaught-exception handler when constructed, reports each crash
 * to CloudAtlasImpl, and then passes it on to the handler that was installed before it.
 */
package com.nd.cloudatlas;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CloudAtlasExceptionCatcher implements Thread.UncaughtExceptionHandler {
    public static boolean CAPTURE_EXCEPTION_DETAIL = false;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public CloudAtlasExceptionCatcher() {
        // If a catcher is already installed, nothing is replaced and defaultHandler stays null, so
        // this instance would only report and not chain.
        if (Thread.getDefaultUncaughtExceptionHandler() instanceof CloudAtlasExceptionCatcher) {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
        else {
            this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public void uncaughtException(Thread thread, Throwable ex) {
        // The Throwable is passed only when CAPTURE_EXCEPTION_DETAIL is set by
        // CloudAtlas.addExceptionHandler; otherwise the report carries null.
        CloudAtlasImpl.reportError(2, CAPTURE_EXCEPTION_DETAIL ? ex : null);
        // The crash goes on only when a previous handler was saved and it is not the one currently
        // set as the default.
        if (null != this.defaultHandler && this.defaultHandler != Thread.getDefaultUncaughtExceptionHandler()) {
            this.defaultHandler.uncaughtException(thread, ex);
        }

    }
}
