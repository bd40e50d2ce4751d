package com.nd.android.im.remind.sdk.basicService.exception;

/**
 * Ends an alarm sync on purpose (the user logged out), not because something failed.
 */
public class NormalTerminateException extends Exception {

    public NormalTerminateException() {
        super("terminated on logout");
    }
}
