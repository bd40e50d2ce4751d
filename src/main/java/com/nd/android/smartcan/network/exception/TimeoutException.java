package com.nd.android.smartcan.network.exception;

/**
 * Connecting or reading timed out.
 */
public class TimeoutException extends PerformException {

    private static final long serialVersionUID = 1L;

    public TimeoutException() {
        super("timeout");
    }

    public TimeoutException(Throwable cause) {
        super("timeout", cause);
    }
}
