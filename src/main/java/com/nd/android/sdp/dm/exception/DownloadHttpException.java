package com.nd.android.sdp.dm.exception;

/**
 * A download answered with an HTTP error status.
 */
public class DownloadHttpException extends Exception {

    private final int mHttpCode;

    public DownloadHttpException(int httpCode) {
        super("http code " + httpCode);
        mHttpCode = httpCode;
    }

    public int getHttpCode() {
        return mHttpCode;
    }
}
