package com.nd.smartcan.webview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IEventDispatcher;
import com.nd.smartcan.frame.js.ActivityResultCallback;
import com.nd.smartcan.webview.global.CommonAbsActivity;
import com.nd.smartcan.webview.global.IWebViewFactory;
import com.nd.smartcan.webview.global.defaultImp.DefWebViewMaterial;
import com.nd.smartcan.webview.global.x5Imp.X5WebViewMaterial;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.utils.HasteUtil;
import com.nd.smartcan.webview.webinterface.AbsActivity;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;

import java.util.Map;

/**
 * A web view ready to put in a screen: made by a web view factory, held in its own layout, with
 * the page's js event center, and told of the hosting activity's life cycle.
 */
public class WebContainerDelegate implements IWebViewContainer {
    private static final String TAG = "WebContainerDelegate";
    /** extend message key: Boolean, whether the web view's cache is on */
    public static final String KEY_NEED_CACHE = "is_need_cache";

    private final IWebViewFactory mFactory;
    private final IWebView mWebView;
    private final FrameLayout mRootView;
    private final JsEventCenter mJsEventCenter;
    private IEventDispatcher mDispatcher;

    public WebContainerDelegate(Activity activity) {
        this(activity, false);
    }

    public WebContainerDelegate(Activity activity, boolean useX5) {
        this(activity, null, useX5);
    }

    public WebContainerDelegate(Activity activity, Map extendMessage, boolean useX5) {
        this(activity, defaultFactory(useX5), extendMessage);
    }

    /**
     * @param factory makes the web view; the app's factory carries its access control and config
     * @param extendMessage optional settings for the web view ("is_need_cache",
     *                      "enable_nested_scroll", "remove_useragent_wv")
     */
    public WebContainerDelegate(Activity activity, IWebViewFactory factory, Map extendMessage) {
        mFactory = factory;
        mRootView = new FrameLayout(activity);
        mWebView = factory.createWebView(activity, this, extendMessage);
        mJsEventCenter = new JsEventCenter(mWebView);
        if (mWebView != null) {
            mRootView.addView(mWebView.getView(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (extendMessage != null && extendMessage.containsKey(KEY_NEED_CACHE)) {
                mWebView.cacheOpen(HasteUtil.getBoolean(extendMessage, KEY_NEED_CACHE, true));
            }
        } else {
            Logger.e(TAG, "the factory made no web view");
        }
    }

    /**
     * The platform web view, or the X5 kernel when asked for and present in the app.
     */
    private static IWebViewFactory defaultFactory(boolean useX5) {
        if (useX5 && WebViewUtil.includeX5Code()) {
            return new SelfWebViewFactory(new X5WebViewMaterial());
        }
        return new SelfWebViewFactory(new DefWebViewMaterial());
    }

    @Override
    public String getType() {
        return "h5";
    }

    public IWebViewContainer getWebContainer() {
        return this;
    }

    @Override
    public IWebView getWebView() {
        return mWebView;
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public View getOriginalView() {
        return mRootView;
    }

    @Override
    public JsEventCenter getJsEventCenter() {
        return mJsEventCenter;
    }

    @Override
    public IEventDispatcher getDispatcher() {
        return mDispatcher;
    }

    public void setDispatcher(IEventDispatcher dispatcher) {
        mDispatcher = dispatcher;
    }

    public void setWebClient(IWebView.IWebClient webClient) {
        if (mWebView != null) {
            mWebView.setWebClient(webClient);
        }
    }

    /**
     * The activity is a child of another container activity, which then starts activities for
     * result on its behalf.
     */
    public void setActivityInOtherContainer(boolean inOtherContainer) {
        AbsActivity absActivity = mFactory.getAbsActivity();
        if (absActivity instanceof CommonAbsActivity) {
            ((CommonAbsActivity) absActivity).setIsActivityInOtherContainer(inOtherContainer);
        }
    }

    public void onActivityResume() {
        mFactory.getAbsActivity().setActivityActivate(true);
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.evaluateJavascript(JsMethodUtil.onActivityResume());
        }
    }

    public void onActivityPause() {
        mFactory.getAbsActivity().setActivityActivate(false);
        if (mWebView != null) {
            mWebView.evaluateJavascript(JsMethodUtil.onActivityPause());
            mWebView.onPause();
        }
    }

    /**
     * Hands the result to the callback that a js module set when it started the activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultCallback callback = mFactory.getAbsActivity().getActivityResultCallback();
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onActivityDestory() {
        JsEventCenterManager.getInstance().unRegisterEventCenter(mJsEventCenter);
        mDispatcher = null;
        if (mWebView != null) {
            mRootView.removeView(mWebView.getView());
            mWebView.destroy();
        }
    }
}
