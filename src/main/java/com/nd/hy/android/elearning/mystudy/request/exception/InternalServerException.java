package com.nd.hy.android.elearning.mystudy.request.exception;

import com.nd.hy.android.elearning.mystudy.request.common.ErrorEntry;

/**
 * The my-study service failed (HTTP 500) with an error body; its code tells why.
 */
public class InternalServerException extends RuntimeException {

    private final ErrorEntry mErrorEntry;

    public InternalServerException(String message, ErrorEntry errorEntry, Throwable cause) {
        super(message, cause);
        mErrorEntry = errorEntry;
    }

    public String getCode() {
        return mErrorEntry.getCode();
    }

    public ErrorEntry getErrorEntry() {
        return mErrorEntry;
    }
}
