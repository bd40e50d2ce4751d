package com.nd.smartcan.webview.webinterface;

/**
 * Told when the web view's content scrolls.
 */
public interface IWebviewScrollListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
