package com.nd.ele.android.note.exception;

/**
 * The note service answered a request with an error that has no error body.
 */
public class NoteBizException extends RuntimeException {

    public NoteBizException(String message) {
        super(message);
    }
}
