/*
 * Checked exception that signals a task pause; its constructors hand message and cause straight to
 * Exception, so it carries no extra state.
 */
package com.nd.smartcan.content.base.exception;

import com.nd.sdp.imapp.fix.ImAppFix;

public class TaskPauseException extends Exception {
    public TaskPauseException() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public TaskPauseException(String detailMessage) {
        super(detailMessage);
    }

    public TaskPauseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public TaskPauseException(Throwable throwable) {
        super(throwable);
    }
}
