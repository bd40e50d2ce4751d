/*
 * Checked exception that signals a task stop; its constructors hand message and cause straight to
 * Exception and add no state.
 */
package com.nd.smartcan.content.base.exception;

import com.nd.sdp.imapp.fix.ImAppFix;

public class TaskStopException extends Exception {
    public TaskStopException() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public TaskStopException(String detailMessage) {
        super(detailMessage);
    }

    public TaskStopException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public TaskStopException(Throwable throwable) {
        super(throwable);
    }
}
