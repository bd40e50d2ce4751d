package com.nd.smartcan.webview.outerInterface;

import android.graphics.Bitmap;

/**
 * Page loading callbacks of an {@link IGlobWebView} (the WebViewClient side).
 */
public interface IGlobWebViewClientCB {
    boolean shouldOverrideUrlLoading(IGlobWebView view, String url);

    void onPageStarted(IGlobWebView view, String url, Bitmap favicon);

    void onPageFinished(IGlobWebView view, String url);

    /**
     * @return a response to serve instead of loading the url, or null to load it
     */
    IGlobWebResourceResponse shouldInterceptRequest(IGlobWebView view, String url);

    void onReceivedError(IGlobWebView view, int errorCode, String description, String failingUrl);

    void onReceivedSslError(IGlobWebView view, ISslErrorHandler handler, ISslError error);

    void doUpdateVisitedHistory(IGlobWebView view, String url, boolean isReload);
}
