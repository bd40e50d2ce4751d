package com.nd.android.react.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.nd.android.react.wrapper.core.ndbridge.ISystemProxy;
import com.nd.smartcan.frame.js.ActivityResultCallback;
import com.nd.smartcan.frame.js.IActivityProxy;
import com.nd.smartcan.frame.js.IContainerProxy;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.webview.global.CommonAbsActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Context of one call from a react page to a js sdk module: answers go to the call's callbacks,
 * or, for a promise call, to the scripts as an event with the call's transaction id.
 */
public class NativeContext implements INativeContext {
    /** event name of promise answers: {"transactionId", "success", "data"} */
    public static final String PROMISE_EVENT = "NdBridgePromiseResult";
    /** event name of listener notifications: {"transactionId", "data"} */
    public static final String LISTEN_EVENT = "NdBridgeListen";

    private final ReactApplicationContext mReactContext;
    private final ISystemProxy mSystemProxy;
    private final Map<String, Object> mObjects = new HashMap<String, Object>();
    private final Callback mOnFailure;
    private final Callback mOnSuccess;
    private final int mTransactionId;
    private boolean mAnswered;

    public NativeContext(ReactApplicationContext reactContext, ISystemProxy systemProxy, Map<String, Object> contextObjects,
                         Callback onFailure, Callback onSuccess) {
        this(reactContext, systemProxy, contextObjects, onFailure, onSuccess, -1);
    }

    public NativeContext(ReactApplicationContext reactContext, ISystemProxy systemProxy, Map<String, Object> contextObjects,
                         int transactionId) {
        this(reactContext, systemProxy, contextObjects, null, null, transactionId);
    }

    private NativeContext(ReactApplicationContext reactContext, ISystemProxy systemProxy, Map<String, Object> contextObjects,
                          Callback onFailure, Callback onSuccess, int transactionId) {
        mReactContext = reactContext;
        mSystemProxy = systemProxy;
        if (contextObjects != null) {
            mObjects.putAll(contextObjects);
        }
        mOnFailure = onFailure;
        mOnSuccess = onSuccess;
        mTransactionId = transactionId;
    }

    public ReactApplicationContext getReactContext() {
        return mReactContext;
    }

    @Override
    public Context getContext() {
        if (mSystemProxy != null && mSystemProxy.getContext() != null) {
            return mSystemProxy.getContext();
        }
        Activity activity = mReactContext.getCurrentActivity();
        return activity != null ? activity : mReactContext;
    }

    /**
     * The host screen, with activity results and hardware acceleration routed through the page's
     * system proxy.
     */
    @Override
    public IActivityProxy getActivity() {
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return null;
        }
        return new CommonAbsActivity((Activity) context) {
            @Override
            public void setActivityResultCallback(ActivityResultCallback callback) {
                super.setActivityResultCallback(callback);
                if (mSystemProxy != null) {
                    mSystemProxy.setActivityResultCallback(callback);
                }
            }

            @Override
            public void openHardwareAccelerate() {
                if (mSystemProxy != null) {
                    mSystemProxy.openHardwareAccelerate();
                } else {
                    super.openHardwareAccelerate();
                }
            }
        };
    }

    @Override
    public IContainerProxy getContainer() {
        return null;
    }

    /**
     * Adds a native view over the page, through the page's host.
     */
    public void openFrame(View view, ViewGroup.LayoutParams layoutParams) {
        if (mSystemProxy != null) {
            mSystemProxy.openFrame(view, layoutParams);
        }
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
        answer(true, message);
    }

    @Override
    public void success(JSONObject message) throws IllegalStateException {
        answer(true, message == null ? null : message.toString());
    }

    @Override
    public void fail(String message) throws IllegalStateException {
        answer(false, message);
    }

    @Override
    public void fail(JSONObject message) throws IllegalStateException {
        answer(false, message == null ? null : message.toString());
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
        WritableMap event = Arguments.createMap();
        event.putInt("transactionId", mTransactionId);
        event.putString("data", param);
        emit(LISTEN_EVENT, event);
    }

    @Override
    public void callListener(JSONObject param) throws IllegalStateException {
        callListener(param == null ? null : param.toString());
    }

    /**
     * A call is answered once; a second answer is an error.
     */
    private synchronized void answer(boolean success, String data) {
        if (mAnswered) {
            throw new IllegalStateException("the js call has already been answered");
        }
        mAnswered = true;
        if (mTransactionId >= 0 || (mOnSuccess == null && mOnFailure == null)) {
            WritableMap event = Arguments.createMap();
            event.putInt("transactionId", mTransactionId);
            event.putBoolean("success", success);
            event.putString("data", data);
            emit(PROMISE_EVENT, event);
            return;
        }
        Callback callback = success ? mOnSuccess : mOnFailure;
        if (callback != null) {
            callback.invoke(data);
        }
    }

    private void emit(String eventName, WritableMap event) {
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, event);
    }
}
