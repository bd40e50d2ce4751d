package com.nd.smartcan.appfactory.businessInterface.Operate;

import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.businessInterface.IJsCallBack;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;

import org.json.JSONObject;

/**
 * The JS bridge: modules that web and React pages can call, and calls into JS SDK modules.
 */
public interface IApfJs {
    void injectJsModule(IJsModule module);

    void injectClassToJs(String bridgeName, Class<? extends IJsNewInstance> bridgeClass);

    void injectNativeToJs(String bridgeName, Class<? extends IJsInstance> bridgeClass);

    void invokeJsSDKAsync(SmcContext context, String bridgeName, String method, JSONObject data,
                          IJsCallBack callback);

    Object invokeJsSDKSync(SmcContext context, String bridgeName, String method, JSONObject data);
}
