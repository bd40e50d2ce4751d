package com.nd.smartcan.frame.command;

/**
 * A unit of work whose result is handed to a {@link CommandCallback}; run by
 * {@link CommandHandler} on a background thread.
 *
 * @param <T> the result type
 */
public interface Command<T> {

    /**
     * Does the work (on a background thread) and returns its result.
     */
    T execute() throws Exception;

    /**
     * Asks the command to stop; a canceled command's result is not delivered.
     */
    void cancel();

    /**
     * True after {@link #cancel()}.
     */
    boolean isCanceled();
}
