/*
 * Offers a static stack-trace hook whose empty body ignores every throwable passed to it.
 */
package com.nd.hy.android.video.player.log;

public class Logger {

    public Logger() {
    }

    public static void printStackTrace(Throwable throwable) {
    }

}
