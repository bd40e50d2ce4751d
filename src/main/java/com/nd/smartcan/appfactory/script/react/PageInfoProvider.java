package com.nd.smartcan.appfactory.script.react;

import com.facebook.react.ReactPackage;
import com.nd.android.react.wrapper.IInfoProvider;
import com.nd.android.react.wrapper.ReactViewManagerCreator;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What one React page gets: everything the app factory offers all React pages
 * ({@link NdInfoProvider}) plus the modules and packages of the JS SDKs the page's light app asks
 * for.
 */
public class PageInfoProvider implements IInfoProvider {
    private final List<JSSdkInfo> mJsSdkInfos;

    public PageInfoProvider(List<JSSdkInfo> jsSdkInfos) {
        mJsSdkInfos = jsSdkInfos == null ? new ArrayList<JSSdkInfo>() : jsSdkInfos;
    }

    @Override
    public List<ReactPackage> getCustomReactPackage() {
        List<ReactPackage> result = new ArrayList<>(NdInfoProvider.defaultInstance().getCustomReactPackage());
        for (JSSdkInfo info : mJsSdkInfos) {
            if (info.getReactInjectorProvider() != null && info.getReactInjectorProvider().getReactPackageList() != null) {
                result.addAll(info.getReactInjectorProvider().getReactPackageList());
            }
        }
        return result;
    }

    @Override
    public List<ReactViewManagerCreator> getViewManagerCreator() {
        List<ReactViewManagerCreator> result = new ArrayList<>(NdInfoProvider.defaultInstance().getViewManagerCreator());
        for (JSSdkInfo info : mJsSdkInfos) {
            if (info.getReactInjectorProvider() != null && info.getReactInjectorProvider().getReactViewManagerCreator() != null) {
                result.addAll(info.getReactInjectorProvider().getReactViewManagerCreator());
            }
        }
        return result;
    }

    @Override
    public List<IJsModule> getInjectObjects() {
        List<IJsModule> result = new ArrayList<>(NdInfoProvider.defaultInstance().getInjectObjects());
        for (JSSdkInfo info : mJsSdkInfos) {
            if (info.getCommonJsInjectorProvider() != null && info.getCommonJsInjectorProvider().getJsModulesList() != null) {
                result.addAll(info.getCommonJsInjectorProvider().getJsModulesList());
            }
        }
        return result;
    }

    @Override
    public Map<String, Class<? extends IJsInstance>> getInjectClasses() {
        return NdInfoProvider.defaultInstance().getInjectClasses();
    }
}
