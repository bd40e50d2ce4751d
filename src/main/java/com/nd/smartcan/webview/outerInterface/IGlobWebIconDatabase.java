package com.nd.smartcan.webview.outerInterface;

/**
 * The web view's favicon store.
 */
public interface IGlobWebIconDatabase {
    void open(String path);
}
