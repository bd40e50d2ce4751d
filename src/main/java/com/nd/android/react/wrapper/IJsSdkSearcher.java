package com.nd.android.react.wrapper;

import com.nd.android.react.wrapper.core.provider.ReactInjectorProvider;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

/**
 * Finds a js sdk's providers by the sdk's name.
 */
public interface IJsSdkSearcher {
    CommonJsInjectorProvider getJsInjectorProvider(String jssdkName);

    ReactInjectorProvider getReactInjectorProvider(String jssdkName);
}
