package com.nd.hy.android.eoms.exption;

/**
 * The user's organisation node could not be found.
 */
public class EmosException extends Exception {

    public EmosException(String message) {
        super(message);
    }
}
