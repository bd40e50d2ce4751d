package com.nd.sdp.android.plugin.exception;

/**
 * A binder could not be fetched from a plugin.
 */
public class BinderLoadException extends Exception {

    public BinderLoadException(String message) {
        super(message);
    }
}
