package com.nd.smartcan.frame.command;

import java.util.Map;

/**
 * A command that fetches data (from cache or network) and reports it to a listener of type T.
 *
 * @param <T> the listener type
 */
public abstract class RetrieveDataCommand<T> {

    /**
     * Fetches the data and reports it to the listener.
     *
     * @param listener  receives the data
     * @param params    request parameters
     * @param isRefresh true to skip the cache and ask the network
     */
    public abstract void retrieveData(T listener, Map<String, Object> params, boolean isRefresh);
}
