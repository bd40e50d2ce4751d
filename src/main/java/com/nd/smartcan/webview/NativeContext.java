package com.nd.smartcan.webview;

import android.content.Context;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IActivityProxy;
import com.nd.smartcan.frame.js.IContainerProxy;
import com.nd.smartcan.webview.outerInterface.IWebView;
import com.nd.smartcan.webview.webinterface.AbsActivity;
import com.nd.smartcan.webview.webinterface.AbsNativeContext;
import com.nd.smartcan.webview.webinterface.IWebViewContainer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Context of one call from a page to a native js module: answers go back to the page's callback
 * id (none for a synchronous call, whose result is the return value).
 */
class NativeContext extends AbsNativeContext {
    private static final String TAG = "NativeContext";

    private final AbsActivity mActivity;
    private final String mCallback;
    private final IWebViewContainer mContainer;
    private final Map<String, Object> mObjects = new HashMap<String, Object>();

    NativeContext(AbsActivity activity, String callback, IWebViewContainer container) {
        mActivity = activity;
        mCallback = callback;
        mContainer = container;
    }

    @Override
    public Context getContext() {
        return mActivity == null ? null : mActivity.getContext();
    }

    @Override
    public IActivityProxy getActivity() {
        return mActivity;
    }

    @Override
    public IContainerProxy getContainer() {
        return mContainer;
    }

    @Override
    public Object getValue(String key) {
        return mObjects.get(key);
    }

    @Override
    public void putContextObject(String k, Object v) {
        mObjects.put(k, v);
    }

    @Override
    public void putContextObjectMap(Map<String, Object> map) {
        if (map != null) {
            mObjects.putAll(map);
        }
    }

    @Override
    public void success(String message) throws IllegalStateException {
        send(JsMethodUtil.toSuccessCallbackString(mCallback, text(message)));
    }

    @Override
    public void success(JSONObject message) throws IllegalStateException {
        success(message == null ? null : message.toString());
    }

    @Override
    public void fail(String message) throws IllegalStateException {
        send(JsMethodUtil.toErrorCallbackString(mCallback, text(message)));
    }

    @Override
    public void fail(JSONObject message) throws IllegalStateException {
        fail(message == null ? null : message.toString());
    }

    @Override
    public void notify(String message) throws IllegalStateException {
        callListener(message);
    }

    @Override
    public void notify(JSONObject message) throws IllegalStateException {
        callListener(message);
    }

    @Override
    public void callListener(String param) throws IllegalStateException {
        send(JsMethodUtil.toListenCallbackString(mCallback, text(param)));
    }

    @Override
    public void callListener(JSONObject param) throws IllegalStateException {
        callListener(param == null ? null : param.toString());
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * Runs the callback script in the page, on the main thread. A synchronous call has no
     * callback id, so nothing is sent.
     */
    private void send(final String script) {
        if (mCallback == null || mContainer == null) {
            return;
        }
        final IWebView webView = mContainer.getWebView();
        if (webView == null) {
            Logger.w(TAG, "no web view for callback " + mCallback);
            return;
        }
        if (mActivity != null) {
            mActivity.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script);
                }
            });
        } else {
            webView.evaluateJavascript(script);
        }
    }
}
