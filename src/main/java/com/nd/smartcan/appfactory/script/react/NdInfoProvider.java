package com.nd.smartcan.appfactory.script.react;

import com.facebook.react.ReactPackage;
import com.nd.android.react.wrapper.IInfoProvider;
import com.nd.android.react.wrapper.ReactViewManagerCreator;
import com.nd.smartcan.appfactory.script.common.JsBridgeManager;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.IJsNewInstance;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What React pages get from the app factory: the React packages that components add, and the JS
 * modules and bridge classes registered with {@link JsBridgeManager}.
 */
public final class NdInfoProvider implements IInfoProvider {
    private static final NdInfoProvider INSTANCE = new NdInfoProvider();

    private final List<ReactPackage> mPackages = new ArrayList<>();

    private NdInfoProvider() {
    }

    public static NdInfoProvider defaultInstance() {
        return INSTANCE;
    }

    /**
     * Adds a React package for the React pages created from now on.
     */
    public synchronized void addReactPackage(ReactPackage reactPackage) {
        if (reactPackage != null && !mPackages.contains(reactPackage)) {
            mPackages.add(reactPackage);
        }
    }

    @Override
    public synchronized List<ReactPackage> getCustomReactPackage() {
        return new ArrayList<>(mPackages);
    }

    @Override
    public List<ReactViewManagerCreator> getViewManagerCreator() {
        return new ArrayList<>();
    }

    @Override
    public List<IJsModule> getInjectObjects() {
        return JsBridgeManager.getInstance().getJsModules();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Class<? extends IJsInstance>> getInjectClasses() {
        Map<String, Class<? extends IJsInstance>> result = new LinkedHashMap<>();
        for (Map.Entry<String, Class<? extends IJsNewInstance>> entry
                : JsBridgeManager.getInstance().getJsClassBridges().entrySet()) {
            if (IJsInstance.class.isAssignableFrom(entry.getValue())) {
                result.put(entry.getKey(), (Class<? extends IJsInstance>) entry.getValue());
            }
        }
        return result;
    }
}
