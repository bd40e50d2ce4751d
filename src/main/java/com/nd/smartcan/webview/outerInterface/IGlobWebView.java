package com.nd.smartcan.webview.outerInterface;

import android.view.View;
import android.webkit.ValueCallback;

/**
 * One web view engine (the platform WebView or another kernel) behind a common API.
 */
public interface IGlobWebView {
    int getProgress();

    void onPause();

    void onResume();

    void stopLoading();

    void destroy();

    void goBack();

    String getUrl();

    boolean canGoBack();

    boolean requestFocus();

    void setVisibility(int visibility);

    void addJavascriptInterface(Object object, String name);

    void removeJavascriptInterface(String name);

    void loadUrl(String url);

    void reload();

    void evaluateJavascript(String js, ValueCallback<String> resultCallback);

    /**
     * Runs a script, falling back to a javascript: url where evaluateJavascript is not available.
     */
    void runJavascript(String js, ValueCallback<String> resultCallback);

    /**
     * @return the engine's own view, to be added to a layout
     */
    View getWebView();

    void setInitialScale(int scaleInPercent);

    void setWebChromeClient(IGlobWebChromeClientCB cb);

    void setWebViewClient(IGlobWebViewClientCB cb);

    void setDownloadListener(IGlobDownloadListenerCB cb);

    IGlobWebSettings getSettings();

    void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled);

    boolean isVerticalScrollBarEnabled();

    int getScrollY();

    void setBackgroundColor(int color);

    void setDispatchTouchEventCB(IDispatchTouchEventCB dispatchTouchEventCB);

    void setWebContentsDebuggingEnabled(boolean flag);
}
