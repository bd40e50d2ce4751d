package com.nd.smartcan.webview.outerInterface;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Chrome client that also shows a page's full screen (video) view.
 */
public interface IGlobWebChromeClientFullScreenCB extends IGlobWebChromeClientCB {
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();
}
