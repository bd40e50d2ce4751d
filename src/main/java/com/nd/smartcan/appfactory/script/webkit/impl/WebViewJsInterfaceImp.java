package com.nd.smartcan.appfactory.script.webkit.impl;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.businessInterface.IWebViewJsInterface;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;

import org.json.JSONObject;

/**
 * The web container side of the page-level JS bridge methods: they act on the web view of the
 * container that made the call.
 */
public class WebViewJsInterfaceImp implements IWebViewJsInterface {
    private static final String TAG = "WebViewJsInterfaceImp";
    /**
     * Context values that the web container reads.
     */
    public static final String KEY_NAVIGATION_BAR_APPEARANCE = "_maf_navigation_bar_appearance";
    public static final String KEY_JS_TAKE_KEY_BACK = "_maf_js_take_key_back";

    /**
     * Stores the requested title bar look (title, colours, visibility) for the container.
     */
    @Override
    public void setNavigationBarAppearance(INativeContext context, JSONObject param) {
        if (context == null) {
            return;
        }
        context.putContextObject(KEY_NAVIGATION_BAR_APPEARANCE, param == null ? new JSONObject() : param);
        context.success(new JSONObject());
    }

    /**
     * Loads param "url" in the calling web view.
     */
    @Override
    public void loadUrl(INativeContext context, JSONObject param) {
        IWebView webView = getWebView(context);
        String url = param == null ? null : param.optString("url", null);
        if (webView == null || TextUtils.isEmpty(url)) {
            fail(context, "no web view or url");
            return;
        }
        webView.loadUrl(url);
        context.success(new JSONObject());
    }

    /**
     * Records whether the page handles the back key itself (param "isTake").
     */
    @Override
    public void isJsTakeKeyBack(INativeContext context, JSONObject param) {
        if (context == null) {
            return;
        }
        boolean take = param != null && param.optBoolean("isTake", param.optBoolean("take", false));
        context.putContextObject(KEY_JS_TAKE_KEY_BACK, take);
        context.success(new JSONObject());
    }

    /**
     * Does what the back key does natively: back in the web view's history, or close the page.
     */
    @Override
    public void trigerNativeKeyBack(INativeContext context, JSONObject param) {
        IWebView webView = getWebView(context);
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (context != null && context.getActivity() != null) {
            context.getActivity().finish();
        }
        if (context != null) {
            context.success(new JSONObject());
        }
    }

    private static IWebView getWebView(INativeContext context) {
        if (context != null && context.getContainer() instanceof IWebViewContainer) {
            return ((IWebViewContainer) context.getContainer()).getWebView();
        }
        Logger.w(TAG, "the caller is not in a web container");
        return null;
    }

    private static void fail(INativeContext context, String message) {
        if (context != null) {
            context.fail(message);
        }
    }
}
