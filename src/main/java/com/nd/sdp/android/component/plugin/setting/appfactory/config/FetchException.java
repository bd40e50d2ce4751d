/*
 * Checked exception the fetchers throw when plugin info or an entry class cannot be resolved,
 * built from a message or a wrapped cause.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.config;

import com.nd.sdp.imapp.fix.ImAppFix;

public class FetchException extends Exception {
    public FetchException(String message) {
        super(message);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public FetchException(Throwable cause) {
        super(cause);
    }
}
