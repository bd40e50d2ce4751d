package com.nd.android.smartcan.network.exception;

/**
 * The server could not be reached.
 */
public class NoConnectionException extends NetworkException {

    private static final long serialVersionUID = 1L;

    public NoConnectionException() {
        super();
    }

    public NoConnectionException(Throwable cause) {
        super(cause);
    }
}
