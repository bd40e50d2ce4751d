package com.nd.android.store.command;

/**
 * Work run off the main thread whose result goes to a {@link RequestCallback}.
 *
 * @param <T> the result type
 */
public abstract class BackgroundTask<T> {

    public abstract T doInBackground() throws Exception;
}
