package com.nd.sdp.android.proxylayer;

/**
 * Marks an exception that only wraps another one: its {@link Throwable#getCause()} is the error
 * that display and error-code code should look at.
 */
public interface ExceptionWrapper {
}
