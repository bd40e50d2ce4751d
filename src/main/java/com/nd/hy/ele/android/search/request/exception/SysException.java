package com.nd.hy.ele.android.search.request.exception;

/**
 * A failed search request (its message for the user).
 */
public class SysException extends RuntimeException {

    public SysException(String message) {
        super(message);
    }
}
