package com.nd.hy.android.refactor.elearning.carlibrary.requst.exception;

import com.nd.hy.android.refactor.elearning.carlibrary.requst.common.ErrorEntry;

/**
 * The service failed (HTTP 500); holds its error body.
 */
public class InternalServerException extends RuntimeException {

    private final ErrorEntry mError;

    public InternalServerException(String message, ErrorEntry error, Throwable cause) {
        super(message, cause);
        mError = error;
    }

    public ErrorEntry getError() {
        return mError;
    }
}
