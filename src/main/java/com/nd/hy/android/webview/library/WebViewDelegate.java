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

    public WebViewDelegate go(String url) {
        mWebView.loadUrl(url);
        return this;
    }
}
