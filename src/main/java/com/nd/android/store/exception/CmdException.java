package com.nd.android.store.exception;

/**
 * A store command that failed; its cause is the service's error (a {@code DaoException} with the
 * server's code).
 */
public class CmdException extends Exception {

    public CmdException(String message, Throwable cause) {
        super(message, cause);
    }
}
