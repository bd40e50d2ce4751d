package com.nd.smartcan.webview.outerInterface;

import java.util.Map;

/**
 * Web view that can also load a url with extra http headers.
 */
public interface IWebViewExt extends IWebView {
    void loadUrl(String url, Map<String, String> additionalHttpHeaders);
}
