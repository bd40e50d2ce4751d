/*
 * Wraps a system WebView, taken from an IWebView delegate, in a React-managed FrameLayout and
 * forwards the component's settings and load calls to it. Page messages travel from
 * window.postMessage, as rewritten by linkBridge, into the __REACT_WEB_VIEW_BRIDGE interface, then
 * to onMessage and dispatchEvent, which hands a TopMessageEvent to the UIManagerModule event
 * dispatcher. ReactWebViewClient drives the load lifecycle and calls callInjectedJavaScript and
 * linkBridge after each successful load. Both of those methods depend on the shared
 * messagingEnabled and injectedJS state.
 */
package com.nd.sdp.android.rncommon.module.webview;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.nd.sdp.android.rncommon.WebViewInterface.BaseWebView;
import com.nd.sdp.android.rncommon.module.community.webview.events.TopMessageEvent;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.util.HashMap;

/**
 * 源生webView类
 * Android 对应的类
 *
 */

public class ReactWebView extends BaseWebView<WebView, ReactWebViewClient> {

    /**
     * 与JavaScript 间进行桥接的WebView包装
     *
     */
    protected class ReactWebViewBridge {
        ReactWebView mContext;

        ReactWebViewBridge(ReactWebView c) {
            mContext = c;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Android invokes this from page JavaScript on a WebView background thread, not the UI
         * thread; the message is passed on unchanged to onMessage.
         */
        @JavascriptInterface
        public void postMessage(String message) {
            mContext.onMessage(message);
        }
    }

    /**
     * 构造函数
     *
     * @param reactContext  react渲染的上下文
     * @param webViewDelegate   webView的代理
     */
    public ReactWebView(ThemedReactContext reactContext, IWebView webViewDelegate) {
        super(reactContext);
        // The delegate's view must be an android.webkit.WebView or this cast fails; adding it as a
        // child filling the frame is what lets ReactWebViewClient find this wrapper through
        // getParent().
        mWebView = (WebView) webViewDelegate.getView();
        this.addView(mWebView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        // The client receives the delegate, not this wrapper, and reaches back here by walking up
        // from the delegate's view.
        setWebViewClient(webViewDelegate, new ReactWebViewClient(webViewDelegate));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 绑定Android activity，在video标签调用时实现全屏
     * @param activity 绑定的activity,用于实现全屏
     */
    public void bindActivity(final Activity activity) {
        // RNWebViewFactory calls this right after building the fallback view, passing the activity
        // on to the full-screen video helper.
        VideoFullScreenHelper helper = new VideoFullScreenHelper(activity);
        helper.bind(this);
    }

    /**
     * 创建与JavaScript 间进行桥接的WebView包装
     *
     * @param webView 与JavaScript 间进行桥接的WebView包装
     *
     * @return 与JavaScript 间进行桥接的WebView包装
     */
    protected ReactWebViewBridge createReactWebViewBridge(ReactWebView webView) {
        // Subclasses can override this to supply their own bridge object; setMessagingEnabled
        // registers whatever it returns.
        return new ReactWebViewBridge(webView);
    }

    /**
     * 调用js
     */
    public void callInjectedJavaScript() {
        // Runs only when JavaScript is on and a script was set. The script is wrapped in an
        // immediately invoked function with a trailing semicolon, so injectedJS "a=1" becomes
        // javascript:(function() {\na=1;\n})(); and its locals stay out of the page's global
        // scope.
        if (mWebView.getSettings().getJavaScriptEnabled() &&
                injectedJS != null &&
                !TextUtils.isEmpty(injectedJS)) {
            mWebView.loadUrl("javascript:(function() {\n" + injectedJS + ";\n})();");
        }
    }

    /**
     * 注入与原生交互的 webview bridge
     */
    public void linkBridge() {
        // The page's own postMessage is saved as window.originalPostMessage and replaced by one
        // that stringifies its argument and calls the injected interface, so postMessage({a:1})
        // arrives in onMessage as "[object Object]". A new page gets a fresh window, which is why
        // the client repeats this after every successful load.
        if (messagingEnabled) {
            mWebView.loadUrl(
                    "javascript:(window.originalPostMessage = window.postMessage," +
                            "window.postMessage = function(data) {" +
                            "__REACT_WEB_VIEW_BRIDGE" + ".postMessage(String(data));" +
                            "})");
        }
    }

    /**
     * 发送事件
     *
     * @param message  传递的消息
     */
    public void onMessage(String message) {
        // The view id from getId() is the React tag that decides which component receives the
        // message event.
        dispatchEvent(this, new TopMessageEvent(getId(), message));
    }

    /**
     * 分发事件
     *
     * @param reactWebView web视图
     * @param event 事件
     */
    protected static void dispatchEvent(ReactWebView reactWebView, Event event) {
        // The cast holds because the view was built with a ThemedReactContext, which is a
        // ReactContext.
        ReactContext reactContext = (ReactContext) reactWebView.getContext();
        EventDispatcher eventDispatcher =
                reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
        //发送事件给js
        eventDispatcher.dispatchEvent(event);
    }

    /**
     * 析构函数
     */
    @Override
    public void cleanupCallbacksAndDestroy() {
        // The client is detached before destroy so no further page callbacks reach
        // ReactWebViewClient for a view being torn down.
        mWebView.setWebViewClient(null);
        mWebView.destroy();
    }

    /**
     * 获取原生视图的设置
     *
     * @return 原生视图的设置
     */
    @Override
    public Object getSettings() {
        return mWebView.getSettings();
    }

    /**
     * 设置通讯方式是否可用
     *
     * @param enabled  启用为true,否则为false
     */
    @Override
    public void setMessagingEnabled(boolean enabled) {
        // Skipping an unchanged value keeps the interface from being added twice, or removed when
        // it was never added.
        if (messagingEnabled == enabled) {
            return;
        }

        messagingEnabled = enabled;
        if (enabled) {
            // The interface name must match the one linkBridge's script calls; linkBridge runs at
            // once so the page already loaded is wired without waiting for the next load.
            mWebView.addJavascriptInterface(createReactWebViewBridge(this), "__REACT_WEB_VIEW_BRIDGE");
            linkBridge();
        } else {
            mWebView.removeJavascriptInterface("__REACT_WEB_VIEW_BRIDGE");
        }
    }

    /**
     * 根据给定的url、数据等信息加载页面
     *
     * @param baseUrl   url基地址
     * @param data  数据
     * @param mimeType  网页类型
     * @param encoding  编码
     * @param historyUrl    历史记录地址
     */
    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * 设置是否保存表单
     *
     * @param saveFormData  是否保存表单数据
     */
    @Override
    public void setSaveFormData(boolean saveFormData) {
        mWebView.getSettings().setSaveFormData(saveFormData);
    }

    /**
     * 获取当前页面的url地址
     *
     * @return 当前页面的url
     */
    @Override
    public String getUrl() {
        return mWebView.getUrl();
    }

    /**
     * 加载url地址
     *
     * @param url  页面地址
     */
    @Override
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * 加载url地址
     *
     * @param url  页面地址
     * @param headerMap 页面的头部信息键值对.
     */
    @Override
    public void loadUrl(String url, HashMap<String, String> headerMap) {
        mWebView.loadUrl(url, headerMap);
    }

    /**
     * 加载webpage内容的方法
     *
     * @param data  数据
     * @param mimeType  网页类型
     * @param encoding  web编码
     */
    @Override
    public void loadData(String data, String mimeType, String encoding) {
        mWebView.loadData(data, mimeType, encoding);
    }

    /**
     * 使用post形式的url请求
     *
     * @param url   url地址
     * @param postData  post数据
     */
    @Override
    public void postUrl(String url, byte[] postData) {
        mWebView.postUrl(url, postData);
    }

    /**
     * 设置混合内容模式
     *
     * @param mixedContentMode  混合(http和https同时混合访问)。
     */
    @Override
    public void setMixedContentMode(int mixedContentMode) {
        // Mixed content mode exists only from Lollipop on; on older releases the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(mixedContentMode);
        }
    }

    /**
     * 前进到下一页
     */
    @Override
    public void goForward() {
        mWebView.goForward();
    }

    /**
     * 重新加载当前页面
     */
    @Override
    public void reload() {
        mWebView.reload();
    }

    /**
     * 停止加载当前页面
     */
    @Override
    public void stopLoading() {
        mWebView.stopLoading();
    }

    /**
     * 设置是否允许从第三方获得cookie
     *
     * @param accept 支持true
     */
    @Override
    public void setThirdPartyCookiesEnabled(boolean accept) {
        // Per-WebView third-party cookie control exists only from Lollipop on; below that the
        // value is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, accept);
        }

    }

    /**
     * 设置Web中javascript 支持
     *
     * @param enabled   启用为true,否则为false
     */
    @Override
    public void setJavaScriptEnabled(boolean enabled) {
        mWebView.getSettings().setJavaScriptEnabled(enabled);
    }

    /**
     * 设置比例
     *
     * @param scalesPageToFit   支持true
     */
    @Override
    public void setScalesPageToFit(boolean scalesPageToFit) {
        // Writes the same wide-viewport setting as setUseWideViewPort, so whichever of the two is
        // called last decides it.
        mWebView.getSettings().setUseWideViewPort(scalesPageToFit);
    }

    /**
     * 设置是否启用DOM存储
     *
     * @param enabled   启用为true,否则为false
     */
    @Override
    public void setDomStorageEnabled(boolean enabled) {
        mWebView.getSettings().setDomStorageEnabled(enabled);
    }

    /**
     * 是否使用宽视口
     *
     * @param enabled   启用为true,否则为false
     */
    @Override
    public void setUseWideViewPort(boolean enabled) {
        mWebView.getSettings().setUseWideViewPort(enabled);
    }

    /**
     * 设置用户代理
     *
     * @param userAgentString   用户代理
     */
    @Override
    public void setUserAgentString(String userAgentString) {
        mWebView.getSettings().setUserAgentString(userAgentString);
    }

    /**
     * 播放媒体是否需要用户手势
     *
     * @param requiresUserGesture   需要为true,否则为false
     */
    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean requiresUserGesture) {
        // This setting exists only from API 17 on; below that the WebView keeps its default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(requiresUserGesture);
        }
    }

    /**
     * 设置是否允许文件URL访问任意来源
     *
     * @param enabled   允许为true,否则为false
     */
    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean enabled) {
        // This setting exists only from Jelly Bean on; older releases ignore the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(enabled);
        }
    }

    /**
     * 是否关闭表格自动保存数据
     *
     * @param disabled  关闭为true,否则为false
     */
    @Override
    public void setSaveFormDataDisabled(boolean disabled) {
        // Inverted because the underlying setting says whether to save, so disabled true stores
        // false.
        mWebView.getSettings().setSaveFormData(!disabled);
    }
}
