package com.nd.android.react.wrapper;

/**
 * Told how a react page's loading goes.
 */
public interface IReactNativeLoadingListener {
    void onJsReady();

    /**
     * The page's bundles are loaded.
     */
    void onRead();

    /**
     * The page's first view is on screen.
     */
    void onShow();

    void onError(String err);
}
