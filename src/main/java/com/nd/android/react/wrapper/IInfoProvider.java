package com.nd.android.react.wrapper;

import com.facebook.react.ReactPackage;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;

import java.util.List;
import java.util.Map;

/**
 * What a react page brings besides its bundles: extra react packages, view managers and the js
 * sdk modules and classes its scripts may call.
 */
public interface IInfoProvider {
    List<ReactPackage> getCustomReactPackage();

    List<ReactViewManagerCreator> getViewManagerCreator();

    List<IJsModule> getInjectObjects();

    Map<String, Class<? extends IJsInstance>> getInjectClasses();
}
