/*
 * Checked exception for plugin preload failures; the two-argument constructor also keeps the
 * underlying cause.
 */
package com.nd.sdp.replugin.host.wrapper.internal.exception;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PluginPreloadException extends Exception {

    public PluginPreloadException(String detailMessage) {
        super(detailMessage);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public PluginPreloadException(String messgage, Throwable throwable) {
        super(messgage, throwable);
    }
}
