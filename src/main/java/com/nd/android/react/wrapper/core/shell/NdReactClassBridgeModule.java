package com.nd.android.react.wrapper.core.shell;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

/**
 * Lets a react page make instances of injected js sdk classes and call them.
 */
@ReactModule(name = NdReactClassBridgeModule.MODULE_NAME)
public class NdReactClassBridgeModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "NdClassBridgeModule";

    private final ReactApplicationContext mReactContext;
    private final EnvParam mEnvParam;

    public NdReactClassBridgeModule(ReactApplicationContext reactContext, EnvParam env) {
        super(reactContext);
        mReactContext = reactContext;
        mEnvParam = env;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * Answers the new instance's id.
     */
    @ReactMethod
    public void newInstance(String entryName, String param, Callback onFailure, Callback onSuccess) {
        String id = Assertions.assertNotNull(mEnvParam.bridge, NdReactPackage.BRIDGE_NULL_ERROR).newInstance(entryName, param);
        if (id == null) {
            onFailure.invoke("can not make an instance of " + entryName);
        } else {
            onSuccess.invoke(id);
        }
    }

    @ReactMethod
    public void invokeMethod(String instanceId, String method, String data, Callback onFailure, Callback onSuccess) {
        Assertions.assertNotNull(mEnvParam.bridge, NdReactPackage.BRIDGE_NULL_ERROR)
                .invokeMethod(mReactContext, instanceId, method, data, onFailure, onSuccess);
    }

    @ReactMethod
    public void deleteInstance(String instanceId) {
        Assertions.assertNotNull(mEnvParam.bridge, NdReactPackage.BRIDGE_NULL_ERROR).deleteInstance(instanceId);
    }
}
