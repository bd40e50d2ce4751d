package com.nd.smartcan.appfactory.component;

/**
 * Thrown when the app factory is used in a state that does not allow the call.
 */
public class ApfIllegalStateException extends Exception {
    private static final long serialVersionUID = 1L;

    public ApfIllegalStateException(String message) {
        super(message);
    }
}
