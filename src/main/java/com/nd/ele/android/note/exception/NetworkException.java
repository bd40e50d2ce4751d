package com.nd.ele.android.note.exception;

/**
 * The note service could not be reached.
 */
public class NetworkException extends RuntimeException {

    public NetworkException(String message) {
        super(message);
    }
}
