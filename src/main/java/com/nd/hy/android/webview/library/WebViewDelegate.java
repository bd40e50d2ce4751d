package com.nd.hy.android.webview.library;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Sets up a web view for the e-learning pages (scripts on, pages stay in the view) and opens addresses in it. */
public final class WebViewDelegate {

    private final WebView mWebView;

    private WebViewDelegate(WebView webView) {
        mWebView = webView;
    }

    public static WebViewDelegate target(WebView webView) {
        return new WebViewDelegate(webView);
    }

    public WebViewDelegate defaultSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(false);
        mWebView.setWebViewClient(new WebViewClient());
        return this;
    }

    public WebViewDelegate disableZoom() {
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        return this;
    }

    public WebViewDelegate setWebViewClient(WebViewClient client) {
        mWebView.setWebViewClient(client);
        return this;
    }

    /** The object's @JavascriptInterface methods under the name, for the page's scripts. */
    public WebViewDelegate addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
        return this;
    }

    public WebViewDelegate go(String url) {
        mWebView.loadUrl(url);
        return this;
    }
}
