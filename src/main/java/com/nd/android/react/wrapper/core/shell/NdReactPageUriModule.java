/*
 * Exposes the page parameter map from a shared EnvParam to JavaScript as the constants of a module
 * named PageUri. Reading the constants asserts that the map was bound and then returns that same
 * map object.
 */
package com.nd.android.react.wrapper.core.shell;

import android.support.annotation.Nullable;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

/**
 * 用于获取页面 参数 的 Module
 */
@ReactModule(name = NdReactPageUriModule.MODULE_NAME)
public class NdReactPageUriModule extends ReactContextBaseJavaModule {

    public static final String MODULE_NAME = "PageUri";
    private EnvParam mEnvParam;

    public NdReactPageUriModule(ReactApplicationContext reactContext, EnvParam env) {
        super(reactContext);
        mEnvParam = env;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // This fails with PARAM_NULL_ERROR when no parameters were bound before the constants are
        // read.
        Assertions.assertNotNull(mEnvParam.param, NdReactPackage.PARAM_NULL_ERROR);
        return mEnvParam.param;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }
}
