package com.nd.hy.ele.android.search.request.exception;

/**
 * The search service could not be reached.
 */
public class NetErrorException extends RuntimeException {

    public NetErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
