package com.nd.sdp.star.starmodule.dao;

/**
 * A blocking piece of work (usually an HTTP call) that {@link StarCommandHelper} runs off the
 * main thread.
 */
public abstract class StarRequest<T> {

    public abstract T execute() throws Exception;
}
