/*
 * Chooses the native web view behind a React web view component. It first tries to build the
 * optional X5-based wrapper by reflection. If that class is absent or cannot be constructed, it
 * falls back to the system-WebView ReactWebView. Only the fallback is bound to the activity, which
 * gives its video elements full-screen support.
 */
package com.nd.sdp.android.rncommon.module.webview;

import android.app.Activity;

import com.facebook.react.uimanager.ThemedReactContext;
import com.nd.sdp.android.rncommon.WebViewInterface.BaseWebView;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.lang.reflect.Constructor;

/**
 * RNWebView工厂,根据可用的实现创建对应的webview
 *
 */
public class RNWebViewFactory {
    private static final String X5_WEBVIEW_CLASS_NAME = "com.nd.sdp.android.rncommon.x5webview.ReactX5WebView";

    public RNWebViewFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 根据给定的webView代理返回含有对应的原生webview的BaseWebView
     *
     * @param reactContext  react 上下文
     * @param webViewDelegate   webView代理
     * @param activity  活动
     *
     * @return 含有对应的原生webview的BaseWebView
     */
    @SuppressWarnings("unchecked")
    public static BaseWebView createWebView(ThemedReactContext reactContext, IWebView webViewDelegate, Activity activity) {
        BaseWebView webView = null;
        try {
            // Loaded by name so the X5 module can be missing at runtime; the class must offer a
            // public constructor taking (ThemedReactContext, IWebView), which the next lines look
            // up.
            Class<? extends BaseWebView> webViewClass = (Class<? extends BaseWebView>) Class.forName(RNWebViewFactory.X5_WEBVIEW_CLASS_NAME);
            if (webViewClass != null) {
                Constructor<? extends BaseWebView> constructor = webViewClass.getConstructor(ThemedReactContext.class, IWebView.class);
                webView = constructor.newInstance(reactContext, webViewDelegate);
            }
        } catch (ClassNotFoundException e) {
            Logger.d(RNWebViewFactory.class, "Use System WebView");
        } catch (Exception e) {
            Logger.e(RNWebViewFactory.class, "There is not default empty constructor in '" + RNWebViewFactory.X5_WEBVIEW_CLASS_NAME + "' class ");
        }

        if (webView == null) {
            webView = new ReactWebView(reactContext, webViewDelegate);
            ((ReactWebView) webView).bindActivity(activity);
        }

        return webView;
    }
}
