/*
 * Exposes the bridge held in a shared EnvParam to JavaScript under the name NdDefaultModule. Its
 * constants carry the bridge's injected properties, and both methods forward JavaScript calls to
 * that bridge. The bridge field is read on every call, so a bridge must be bound before use or the
 * assertion fails.
 */
package com.nd.android.react.wrapper.core.shell;

import android.support.annotation.Nullable;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 用于暴露 RN 调用容器能力的 Module
 */
@ReactModule(name = NdReactModule.MODULE_NAME)
public class NdReactModule extends ReactContextBaseJavaModule {
  public static final String MODULE_NAME = "NdDefaultModule";
  private ReactApplicationContext mReactContext;
  private EnvParam mEnvParam;

  public NdReactModule(ReactApplicationContext reactContext, EnvParam env) {
    super(reactContext);
    mReactContext = reactContext;
    mEnvParam = env;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public String getName() {
    return MODULE_NAME;
  }


  @Nullable
  @Override
  public Map<String, Object> getConstants() {
    // If getInjectedProperties throws JSONException, the error is printed and an empty map is
    // returned.
    Map<String, Object> constants = new HashMap<>();
    try {
      constants.put("NdBatchedBridgeConfig", Assertions.assertNotNull(mEnvParam.bridge, NdReactPackage.BRIDGE_NULL_ERROR).getInjectedProperties());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return constants;
  }

  @ReactMethod
  public void invokeMethod(final String packageName, final String bridgeName, String data, Callback onFailure, Callback onSuccess) {
    Assertions.assertNotNull(mEnvParam.bridge, NdReactPackage.BRIDGE_NULL_ERROR).invokeMethod(mReactContext, packageName, bridgeName, data, onFailure, onSuccess);
  }

  @ReactMethod
  public void invokeWithPromise(final int transactionId, final String packageName, final String bridgeName, String data) {
    Assertions.assertNotNull(mEnvParam.bridge, NdReactPackage.BRIDGE_NULL_ERROR).invokeWithPromise(mReactContext, transactionId, packageName, bridgeName, data);
  }
}
