package com.nd.hy.android.elearning.mystudy.request.exception;

/**
 * A failed my-study request (its message for the user).
 */
public class SysException extends RuntimeException {

    public SysException(String message) {
        super(message);
    }
}
