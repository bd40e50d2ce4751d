package com.nd.sdp.star.starmodule.dao;

/**
 * Result of a {@link StarRequest}, delivered on the main thread.
 */
public abstract class StarCallBack<T> {

    public abstract void onSuccess(T result);

    /**
     * The request threw; nothing is done unless overridden.
     */
    public void onFail(Exception e) {
    }
}
