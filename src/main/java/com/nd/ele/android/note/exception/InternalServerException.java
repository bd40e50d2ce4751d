package com.nd.ele.android.note.exception;

import com.nd.ele.android.note.service.api.ErrorEntry;

/**
 * The note service refused a request with an error body (its code tells why).
 */
public class InternalServerException extends RuntimeException {

    private final ErrorEntry mErrorEntry;

    public InternalServerException(ErrorEntry errorEntry) {
        super(errorEntry.getMessage());
        mErrorEntry = errorEntry;
    }

    public String getCode() {
        return mErrorEntry.getCode();
    }

    public ErrorEntry getErrorEntry() {
        return mErrorEntry;
    }
}
