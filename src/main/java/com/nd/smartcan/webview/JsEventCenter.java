package com.nd.smartcan.webview;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Event listeners that one page registered (event name to js callback ids); triggering an event
 * calls each callback in that page.
 */
public class JsEventCenter {
    private static final String TAG = "JsEventCenter";

    private final IWebView mWebView;
    private final Map<String, List<String>> mListeners = new HashMap<String, List<String>>();

    public JsEventCenter(IWebView webView) {
        mWebView = webView;
    }

    public synchronized void registerListener(String eventName, String callback) {
        if (eventName == null || callback == null) {
            return;
        }
        List<String> callbacks = mListeners.get(eventName);
        if (callbacks == null) {
            callbacks = new ArrayList<String>();
            mListeners.put(eventName, callbacks);
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void unRegisterListener(String eventName, String callback) {
        List<String> callbacks = mListeners.get(eventName);
        if (callbacks != null) {
            callbacks.remove(callback);
            if (callbacks.isEmpty()) {
                mListeners.remove(eventName);
            }
        }
    }

    public synchronized boolean hasListener(String eventName) {
        return mListeners.containsKey(eventName);
    }

    /**
     * Calls every callback registered for the event with the param (a json string).
     */
    public void triggerEvent(String eventName, String param) {
        List<String> callbacks;
        synchronized (this) {
            List<String> registered = mListeners.get(eventName);
            if (registered == null) {
                return;
            }
            callbacks = new ArrayList<String>(registered);
        }
        if (mWebView == null) {
            Logger.w(TAG, "no web view for event " + eventName);
            return;
        }
        for (String callback : callbacks) {
            mWebView.evaluateJavascript(JsMethodUtil.toListenCallbackString(callback, param == null ? "" : param));
        }
    }
}
