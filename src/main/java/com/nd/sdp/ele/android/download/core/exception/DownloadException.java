package com.nd.sdp.ele.android.download.core.exception;

/**
 * A download failed; the message is what the listeners' onError receives.
 */
public class DownloadException extends Exception {

    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
