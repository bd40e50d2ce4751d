package com.nd.smartcan.frame.exception;

/**
 * An unexpected (system) failure with a message for the user.
 */
public class SysException extends RuntimeException {

    public SysException(String detailMessage) {
        super(detailMessage);
    }

    public SysException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
