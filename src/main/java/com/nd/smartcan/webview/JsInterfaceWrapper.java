package com.nd.smartcan.webview;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.webview.webinterface.ReturnBean;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * One injected js module object and its @JsMethod methods, called by name with
 * (INativeContext, JSONObject).
 */
class JsInterfaceWrapper {
    private static final String TAG = "JsInterfaceWrapper";

    private Object mInstance;
    private final Map<String, Method> mMethods = new HashMap<String, Method>();

    void createClassIntance(Object instance) {
        mInstance = instance;
    }

    void addMethod(String name, Method method) {
        mMethods.put(name, method);
    }

    /**
     * @return the method's result as text with its return type, or null when there is no such
     * method or it fails
     */
    ReturnBean invokeMethod(String name, INativeContext context, JSONObject param) {
        Method method = mMethods.get(name);
        if (method == null || mInstance == null) {
            Logger.w(TAG, "no js method " + name);
            return null;
        }
        try {
            Object result = method.invoke(mInstance, context, param);
            String returnType = method.getReturnType().getName();
            return new ReturnBean(result == null ? null : String.valueOf(result), returnType);
        } catch (Exception e) {
            Logger.e(TAG, "invoke " + name + " failed: " + e);
            return null;
        }
    }
}
