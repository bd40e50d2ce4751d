/*
 * Plain WebView that reports each scroll change to at most one listener, after the superclass has
 * handled it. The listener is set and cleared only through package-private methods, so only
 * classes in this package control it, and registering again replaces the previous one.
 */
package com.nd.smartcan.webview.global.defaultImp;

import android.content.Context;
import android.webkit.WebView;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.webinterface.IWebviewScrollListener;

/**
 * 默认WebView类，继承了WebView 只是添加了一个监听器
 *
  */
public class ApfDefWebview extends WebView {
    private static String TAG = ApfDefWebview.class.getSimpleName();

    private IWebviewScrollListener webviewScrollListener = null;

    public ApfDefWebview(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    void registerWebviewScrollListener(IWebviewScrollListener webviewScrollListener) {
        this.webviewScrollListener = webviewScrollListener;
    }

    void unRegisterWebviewScrollListener() {
        this.webviewScrollListener = null;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener registered, every scroll event logs a warning instead of failing.
        if (this.webviewScrollListener != null) {
            webviewScrollListener.onScrollChanged(l, t, oldl, oldt);
        } else {
            Logger.w(TAG, "onScrollChanged: can not find the webviewScrollListener from webviewActivity");
        }
    }

}
