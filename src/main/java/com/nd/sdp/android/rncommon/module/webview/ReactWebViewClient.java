/*
 * Turns the delegate's page-load callbacks into React events for the ReactWebView that holds the
 * delegate's view. onLoadStared records the URL and clears the failure flag. onLoadSuccess injects
 * the scripts and emits the finish event only if no failure was seen since that start. onLoadFail
 * sets the flag and emits both a finish event and an error event. Each event carries a map from
 * createWebViewEvent with the URL, title, loading state and history flags.
 */
package com.nd.sdp.android.rncommon.module.webview;

import android.content.Context;
import android.webkit.WebView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.nd.sdp.android.rncommon.WebViewInterface.BaseWebViewClient;
import com.nd.sdp.android.rncommon.module.community.webview.events.TopLoadingErrorEvent;
import com.nd.sdp.android.rncommon.module.community.webview.events.TopLoadingFinishEvent;
import com.nd.sdp.android.rncommon.module.community.webview.events.TopLoadingStartEvent;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.webview.outerInterface.IWebView;

/**
 * ReactWebViewClient
 *
 */
public class ReactWebViewClient extends BaseWebViewClient {

    /**
     * 构造函数
     *
     * @param view  webView
     */
    protected ReactWebViewClient(IWebView view) {
        super(view);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 加载完成后发送事件
     *
     * @param webView   webView
     * @param url   页面的url
     */
    protected void emitFinishEvent(WebView webView, String url) {
        // The native WebView's parent is the ReactWebView, because the ReactWebView constructor
        // added it as a child.
        ReactWebView.dispatchEvent(
                (ReactWebView) webView.getParent(),
                new TopLoadingFinishEvent(
                        getViewId(),
                        createWebViewEvent(webView, url)));
    }

    /**
     * 创建与WebView交互使用的字典
     *
     * @param webView   webView
     * @param url   页面的url
     */
    protected WritableMap createWebViewEvent(WebView webView, String url) {
        WritableMap event = Arguments.createMap();
        // The React view tag is stored as a double, as the error code is later.
        event.putDouble("target", getViewId());
        event.putString("url", url);
        // After a failure this is false even below 100 percent; otherwise it stays true until
        // progress reaches 100. A start event at 10 percent reports true, and a finish at 100
        // reports false.
        event.putBoolean("loading", !mLastLoadFailed && webView.getProgress() != 100);
        event.putString("title", webView.getTitle());
        event.putBoolean("canGoBack", webView.canGoBack());
        event.putBoolean("canGoForward", webView.canGoForward());
        return event;
    }

    /**
     * 获取id
     *
     * @return id
     */
    @Override
    protected int getViewId() {
        // Returns 0 when the delegate's view has no parent yet, so callers get a tag even for an
        // unattached view.
        return getWebView() == null ? 0 : getWebView().getId();
    }

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    @Override
    protected Context getContext() {
        return getWebView().getContext();
    }

    /**
     * 根据内部存储的webView 获取对应的ReactWebView
     *
     * @return ReactWebView
     */
    ReactWebView getWebView() {
        // Relies on the delegate's view having been added to a ReactWebView; any other parent type
        // makes this cast fail.
        return (ReactWebView) webView.getView().getParent();
    }

    /**
     * 开始加载回调
     *
     * @param newUrl 新的url
     */
    @Override
    public void onLoadStared(String newUrl) {
        // Saved so onLoadSuccess can report the URL this load started with, and reset so a failure
        // from an earlier load does not block this one.
        loadUrl = newUrl;
        mLastLoadFailed = false;

        ReactWebView.dispatchEvent(
                getWebView(),
                new TopLoadingStartEvent(
                        getViewId(),
                        createWebViewEvent(getWebView().getWebView(), newUrl)));
    }

    /**
     * 加载成功回调
     */
    @Override
    public boolean onLoadSuccess() {
        // A failure reported after this load started suppresses script injection and a second
        // finish event, since onLoadFail already sent one.
        if (!mLastLoadFailed) {
            ReactWebView reactWebView = getWebView();
            reactWebView.callInjectedJavaScript();
            reactWebView.linkBridge();
            emitFinishEvent(getWebView().getWebView(), loadUrl);
        }
        return false;
    }

    /**
     * 加载失败回调
     *
     * @param url
     *      失败的url
     * @param code
     *      失败的错误码
     */
    @Override
    public void onLoadFail(String url, int code) {
        mLastLoadFailed = true;

        // The finish event goes out before the error event, and it reports loading false because
        // the flag is already set.
        emitFinishEvent(getWebView().getWebView(), url);

        WritableMap eventData = createWebViewEvent(getWebView().getWebView(), url);
        // The error event reuses the common fields and adds the numeric code.
        eventData.putDouble("code", code);

        ReactWebView.dispatchEvent(
                getWebView(),
                new TopLoadingErrorEvent(getViewId(), eventData));

    }

    /**
     * 重写url加载
     * @param url   url地址
     * @return  返回true，不加载，否则加载
     */
    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        return WebViewUtils.shouldOverrideUrlLoading(getWebView().getContext(), webView, url);
    }
}
