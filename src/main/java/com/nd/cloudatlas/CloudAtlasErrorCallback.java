package com.nd.cloudatlas;

/**
 * Told about the SDK's own failures; the argument is the error type of
 * {@link com.nd.cloudatlas.utils.ExceptionReporter} as text.
 */
public interface CloudAtlasErrorCallback {
    void reportInnerError(String errorType);
}
