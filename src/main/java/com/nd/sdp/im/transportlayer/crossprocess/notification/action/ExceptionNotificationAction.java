/*
 * Action that sends an exception's message and stack trace to the operator; the frames are
 * converted to TStackTraceElement, the type the operator's callback takes, only when the action
 * runs.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ExceptionNotificationAction extends BaseNotificationAction {

    private Exception exception;

    /**
     * The implicit super() runs first, so a missing context or login provider throws before the
     * null check on exception.
     */
    public ExceptionNotificationAction(Exception exception) {
        if (exception == null) {
            throw new IllegalArgumentException("Param exception can not be null.");
        }
        this.exception = exception;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        TStackTraceElement[] elements = convertStackTrace(exception.getStackTrace());

        try {
            // The message may be null, since getMessage returns null for exceptions built without
            // one.
            mNotificationOperator.onExceptionHappened(exception.getMessage(), elements);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one element per frame in the same order; an empty trace gives an empty array.
     */
    private TStackTraceElement[] convertStackTrace(StackTraceElement[] stackTrace) {
        TStackTraceElement[] elements = new TStackTraceElement[stackTrace.length];

        for (int i = 0; i < stackTrace.length; i++) {
            elements[i] = new TStackTraceElement(stackTrace[i]);
        }

        return elements;
    }
}
