/*
 * Checked exception for core SDK failures, with the same no-arg, message and cause constructors as
 * Exception.
 */
package com.nd.android.coresdk.exception;

import com.nd.sdp.imapp.fix.ImAppFix;

public class IMCoreException extends Exception {

    public IMCoreException() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public IMCoreException(Throwable throwable) {
        super(throwable);
    }

    public IMCoreException(String message) {
        super(message);
    }
}
