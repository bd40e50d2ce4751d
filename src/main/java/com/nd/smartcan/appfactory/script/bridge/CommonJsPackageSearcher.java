package com.nd.smartcan.appfactory.script.bridge;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.PluginDelegateUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the JS modules of a JS SDK named in app/nd_sdk.json: the SDK's entry names its provider
 * class under "class". Providers are made once.
 */
public final class CommonJsPackageSearcher {
    private static final String TAG = "CommonJsPackageSearcher";
    private static final String KEY_CLASS = "class";
    private static final CommonJsPackageSearcher REGISTRY = new CommonJsPackageSearcher();

    private final Map<String, CommonJsInjectorProvider> mProviders = new HashMap<>();

    private CommonJsPackageSearcher() {
    }

    public static CommonJsPackageSearcher getRegistry() {
        return REGISTRY;
    }

    /**
     * @return the provider of the SDK, or null when the SDK or its class is unknown
     */
    public synchronized CommonJsInjectorProvider getJsInjectorProvider(String jsSdkName) {
        if (jsSdkName == null) {
            return null;
        }
        CommonJsInjectorProvider provider = mProviders.get(jsSdkName);
        if (provider != null) {
            return provider;
        }
        Map<String, Object> sdks = AppFactory.instance().getJsonFactory().getMapByPath("/app/nd_sdk.json");
        Object sdk = sdks == null ? null : sdks.get(jsSdkName);
        Object className = sdk instanceof Map ? ((Map<?, ?>) sdk).get(KEY_CLASS) : null;
        if (className == null) {
            Logger.w(TAG, "jssdk named \"" + jsSdkName + "\" not found");
            return null;
        }
        Object instance = PluginDelegateUtils.getClassInstance(null, String.valueOf(className),
                CommonJsInjectorProvider.class, null);
        if (instance instanceof CommonJsInjectorProvider) {
            provider = (CommonJsInjectorProvider) instance;
            mProviders.put(jsSdkName, provider);
        }
        return provider;
    }
}
