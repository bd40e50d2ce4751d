/*
 * Receives HTTP authentication requests, with host and realm, and answers them through the given
 * handler.
 */
package com.nd.smartcan.webview.outerInterface;

public interface IGlobWebChromeClientAuthCB {
    void onReceivedHttpAuthRequest(IGlobWebView view, IHttpAuthHandler handler, String host, String realm);
}
