package com.nd.ele.android.note.exception;

/**
 * The note service's answer could not be read, or another failure.
 */
public class SysException extends RuntimeException {

    public SysException(String message) {
        super(message);
    }
}
