/*
 * A FrameLayout that hosts a web view built by WebContainerDelegate, choosing the X5 engine or not
 * from an XML attribute. The constructor chain first reads the attribute and then builds the
 * container, because the delegate needs mUseX5. The container's view is then added as the only
 * child, and its IWebView is kept for the methods below. If the context resolves to no Activity,
 * no web view is created: setWebClient, loadUrl and injectJs quietly do nothing, and getWebView
 * returns null.
 */
package com.nd.hy.ele.common.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.nd.hy.ele.common.widget.util.ContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.webview.WebContainerDelegate;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;

import unnamed.R;

/**
 * Description :  SdpWrapperWebView
 */

public class SdpWrapperWebView extends FrameLayout {

    /**
     * sdp内核WebView
     */
    private IWebView mWebView;

    /**
     * 是否使用X5
     */
    private boolean mUseX5 = true;

    public SdpWrapperWebView(@NonNull Context context) {
        // Both shorter constructors funnel into the three-argument one, so attribute reading and
        // web view creation happen exactly once per instance.
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public SdpWrapperWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SdpWrapperWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypedArray(context, attrs);
        initWebView();
    }

    /**
     * 构建属性
     */
    private void initTypedArray(Context context, AttributeSet attrs) {
        // Index 0 reads the first attribute of the SdpWrapperWebView styleable. The default of
        // true keeps X5 when the attribute is absent or attrs is null.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SdpWrapperWebView);
        mUseX5 = a.getBoolean(0, true);
        // recycle hands the TypedArray back for reuse, so it must not be read after this line.
        a.recycle();
    }

    private void initWebView() {
        Activity activity = ContextUtil.getActivity(getContext());
        // The delegate is built from an Activity, so with no Activity the layout stays empty and
        // mWebView stays null.
        if (activity != null) {
            WebContainerDelegate delegate = new WebContainerDelegate(activity, mUseX5);
            IWebViewContainer container = delegate.getWebContainer();
            SdpWrapperWebView.this.addView(container.getView());
            mWebView = container.getWebView();
        }
    }

    public void setWebClient(IWebView.IWebClient webClient) {
        if (mWebView != null) {
            mWebView.setWebClient(webClient);
        }
    }

    /**
     * 加载webView链接
     *
     * @param url
     */
    public void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);

        }
    }

    /**
     * Can return null when no Activity was found at construction, so callers must check before
     * use.
     */
    public IWebView getWebView() {
        return mWebView;
    }

    /**
     * 向JS注入一个对象
     */
    public void injectJs(String name, Object object) {
        if (mWebView != null) {
            // The object becomes reachable from page script under the given name through the web
            // view's JS bridge.
            mWebView.getJsBridge().injectToJs(name, object);
        }
    }
}
