package com.nd.hy.android.content.lib.player.request.exception;

import com.nd.hy.android.content.lib.player.request.common.ErrorEntry;

/**
 * The content library failed with a server error (500); the service's error body is kept.
 */
public class InternalServerException extends RuntimeException {

    private final ErrorEntry mErrorEntry;

    public InternalServerException(String message, ErrorEntry errorEntry, Throwable cause) {
        super(message, cause);
        mErrorEntry = errorEntry;
    }

    public ErrorEntry getErrorEntry() {
        return mErrorEntry;
    }
}
