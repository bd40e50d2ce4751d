package com.nd.sdp.android.plugin.exception;

/**
 * A service could not be loaded from a plugin.
 */
public class ServiceLoadException extends Exception {

    public ServiceLoadException(String message) {
        super(message);
    }
}
