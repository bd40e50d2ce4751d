/*
 * Methods page script calls on the native side. Each carries @JavascriptInterface, which the
 * WebView requires before it exposes a method to script on API 17 and later. Arguments and results
 * are plain strings, often JSON, because only simple values cross the bridge.
 */
package com.nd.smartcan.webview.webinterface;

import android.webkit.JavascriptInterface;

/**
 * 提供给js调用的接口
 */
public interface IJsBridge {
    @JavascriptInterface
    String apisAvailable(String apis);

    @JavascriptInterface
    String importJsSdk(String sdkName);

    @JavascriptInterface
    void onInjectSuccess();

    @JavascriptInterface
    void onBridgeInjectSuccess(String bridgeName);

    @JavascriptInterface
    String getCacheMode();

    @JavascriptInterface
    void printLog(String log);

    /**
     * Synchronous call: the returned string is handed straight back to the calling script.
     */
    @JavascriptInterface
    String invokeMethod(String entry, String method, String param);

    /**
     * The callback string tells the native side which script function receives the result later.
     */
    @JavascriptInterface
    String invokeMethodAsync(String entry, String method, String param, String callback);

    /**
     * Returns an identifier; deleteInstance, registerListener and unRegisterListener take that
     * identifier.
     */
    @JavascriptInterface
    String newInstance(String jsonStr);

    @JavascriptInterface
    void deleteInstance(String instanceId);

    @JavascriptInterface
    void registerListener(String listenerName, String instanceId);

    @JavascriptInterface
    void unRegisterListener(String listenerName, String instanceId);

    @JavascriptInterface
    String require(String name);

    @JavascriptInterface
    void triggerEvent(String eventName, String jsonParam);

    @JavascriptInterface
    void sendMessageToNative(String name, String param);

    /**
     * 横竖屏切换通知Native横竖屏状态，Native根据情况改变二屏状态。
     */
    @JavascriptInterface
    void screenModeChange();

    @JavascriptInterface
    String getWebKerNelType();
}
