package com.nd.smartcan.webview.outerInterface;

/**
 * A response served to the web view instead of a network load.
 */
public interface IGlobWebResourceResponse {
    /**
     * @return the engine's own response object (android.webkit.WebResourceResponse for the
     * platform WebView)
     */
    Object getWebResourceResponse();
}
