/*
 * Checked exception for registration failures, created either from a message or from a wrapped
 * cause.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

import com.nd.sdp.imapp.fix.ImAppFix;

public class RegisterException extends Exception {

    public RegisterException(String message) {
        super(message);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public RegisterException(Throwable cause) {
        super(cause);
    }
}
