package com.nd.android.socialshare.sdk.exception;

/**
 * A failed sign-on or share, with its status code.
 */
public class SocializeException extends RuntimeException {
    private final int mErrorCode;

    public SocializeException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
