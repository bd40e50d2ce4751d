package com.nd.hy.android.refactor.elearning.carlibrary.requst.exception;

/**
 * The service could not be reached.
 */
public class NetErrorException extends RuntimeException {

    public NetErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
