package com.nd.smartcan.appfactory.script.react;

import com.nd.android.react.wrapper.core.provider.ReactInjectorProvider;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

/**
 * A JS SDK that a React light app asks for: its JS modules and its React packages.
 */
public class JSSdkInfo {
    private String mName;
    private CommonJsInjectorProvider mCommonJsInjectorProvider;
    private ReactInjectorProvider mReactInjectorProvider;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public CommonJsInjectorProvider getCommonJsInjectorProvider() {
        return mCommonJsInjectorProvider;
    }

    public void setCommonJsInjectorProvider(CommonJsInjectorProvider provider) {
        mCommonJsInjectorProvider = provider;
    }

    public ReactInjectorProvider getReactInjectorProvider() {
        return mReactInjectorProvider;
    }

    public void setReactInjectorProvider(ReactInjectorProvider provider) {
        mReactInjectorProvider = provider;
    }
}
