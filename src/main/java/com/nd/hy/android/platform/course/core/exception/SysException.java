package com.nd.hy.android.platform.course.core.exception;

/** A failure of the course platform whose message can be shown to the user as it is. */
public class SysException extends RuntimeException {

    public SysException(String message) {
        super(message);
    }
}
