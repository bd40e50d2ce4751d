/*
 * Holds the message for a download error passed to onError; only this package can construct one.
 */
package com.nd.sdp.ele.android.download.core;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ErrorType {
    String mMessage;

    ErrorType(String message) {
        mMessage = message;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getMessage() {
        return mMessage;
    }
}
