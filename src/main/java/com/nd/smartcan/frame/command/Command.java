package com.nd.smartcan.frame.command;

import java.util.concurrent.Executor;

/**
 * A unit of work whose result is handed to a {@link CommandCallback}; run by
 * {@link CommandHandler}.
 *
 * @param <T> the result type
 */
public interface Command<T> {

    /**
     * Does the work and returns its result.
     */
    T execute() throws Exception;

    /**
     * True to run the work on a background thread, false to run it on the posting thread.
     */
    boolean needTask();

    /**
     * The executor of the background work; null for the handler's own pool.
     */
    Executor getExecutor();

    /**
     * Asks the command to stop.
     */
    void cancel();
}
