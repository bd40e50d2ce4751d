package com.velsavan.android.monet.core;

import java.io.IOException;

/**
 * An image could not be loaded.
 */
public class LoadException extends IOException {

    public LoadException(String message) {
        super(message);
    }

    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
