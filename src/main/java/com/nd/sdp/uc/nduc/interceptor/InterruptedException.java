/*
 * An exception that ends the interceptor chain and can carry an error code. Only the
 * three-argument constructor sets the code; the others leave getErrorCode returning null. Within
 * this package, the name refers to this class, not java.lang.InterruptedException.
 */
package com.nd.sdp.uc.nduc.interceptor;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 拦截异常
 */

public class InterruptedException extends Exception {

    private String mCode;

    public InterruptedException() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public InterruptedException(String detailMessage) {
        super(detailMessage);
    }

    public InterruptedException(Throwable throwable) {
        super(throwable);
    }

    public InterruptedException(String code, String message, Throwable cause) {
        super(message, cause);
        mCode = code;
    }

    public String getErrorCode() {
        return mCode;
    }

}
