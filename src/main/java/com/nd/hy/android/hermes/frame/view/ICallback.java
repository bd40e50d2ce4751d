package com.nd.hy.android.hermes.frame.view;

/**
 * A call back with one value (e.g. a page's view set-up with its saved state).
 */
public interface ICallback<T> {

    void callback(T data);
}
