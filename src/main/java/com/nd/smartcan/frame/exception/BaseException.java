package com.nd.smartcan.frame.exception;

/**
 * Base of the framework's checked exceptions.
 */
public class BaseException extends Exception {

    public BaseException(String detailMessage) {
        super(detailMessage);
    }

    public BaseException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
