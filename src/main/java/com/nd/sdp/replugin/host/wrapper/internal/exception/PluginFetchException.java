/*
 * Checked exception carrying only a text message, for failures while fetching a plugin.
 */
package com.nd.sdp.replugin.host.wrapper.internal.exception;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PluginFetchException extends Exception {
    public PluginFetchException(String detailMessage) {
        super(detailMessage);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
