package com.nd.smartcan.webview.outerInterface;

import java.util.Map;

/**
 * Web view engine that can also load a url with extra http headers.
 */
public interface IGlobWebViewExt extends IGlobWebView {
    void loadUrl(String url, Map<String, String> additionalHttpHeaders);
}
