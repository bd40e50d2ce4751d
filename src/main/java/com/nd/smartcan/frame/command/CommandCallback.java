package com.nd.smartcan.frame.command;

/**
 * Receives the outcome of a {@link Command}, on the main thread.
 *
 * @param <T> the result type
 */
public interface CommandCallback<T> {

    void onSuccess(T result);

    void onFail(Exception e);
}
