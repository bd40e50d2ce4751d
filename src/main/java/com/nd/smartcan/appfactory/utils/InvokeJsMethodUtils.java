package com.nd.smartcan.appfactory.utils;

import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.businessInterface.IJsCallBack;
import com.nd.smartcan.appfactory.script.common.AdapterJsModule;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.INativeContext;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * Calls a method of a registered JS module from native code: the method takes
 * (INativeContext, JSONObject) and answers through the context (asynchronous calls) or by
 * returning a value (synchronous calls).
 */
public final class InvokeJsMethodUtils {
    private static final String TAG = "InvokeJsMethodUtils";

    private InvokeJsMethodUtils() {
    }

    /**
     * The result reaches the callback through the context's success or fail.
     */
    public static void invokeAsync(SmcContext context, String bridgeName, String method, JSONObject data,
                                   IJsCallBack callback) {
        if (context == null) {
            Logger.w(TAG, "invokeAsync: context is null");
            return;
        }
        context.setJsCallBack(callback);
        try {
            invoke(context, bridgeName, method, data);
        } catch (Exception e) {
            Logger.w(TAG, "invokeAsync " + bridgeName + "." + method + " failed: " + e);
            if (callback != null) {
                callback.fail(String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * @return what the method returns, or null when the module or method is missing or fails
     */
    public static Object invokeSync(SmcContext context, String bridgeName, String method, JSONObject data) {
        try {
            return invoke(context, bridgeName, method, data);
        } catch (Exception e) {
            Logger.w(TAG, "invokeSync " + bridgeName + "." + method + " failed: " + e);
            return null;
        }
    }

    private static Object invoke(SmcContext context, String bridgeName, String method, JSONObject data)
            throws Exception {
        Object target = JsBridgeManager.getInstance().getJsModule(bridgeName);
        if (target == null) {
            Class<?> bridgeClass = JsBridgeManager.getInstance().getJsClassBridge(bridgeName);
            if (bridgeClass == null) {
                throw new IllegalArgumentException("no JS bridge " + bridgeName);
            }
            target = bridgeClass.newInstance();
        }
        if (target instanceof AdapterJsModule) {
            target = ((AdapterJsModule) target).getJsObject();
        }
        Method m = target.getClass().getMethod(method, INativeContext.class, JSONObject.class);
        return m.invoke(target, context, data == null ? new JSONObject() : data);
    }
}
