package com.nd.smartcan.webview.outerInterface;

/**
 * Decides whether a page with an ssl error goes on loading.
 */
public interface ISslErrorHandler {
    void cancel();

    void proceed();
}
