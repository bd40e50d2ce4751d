package com.nd.android.react.wrapper.core.provider;

import com.facebook.react.ReactPackage;
import com.nd.android.react.wrapper.ReactViewManagerCreator;

import java.util.List;

/**
 * The react side of a js sdk: its react packages and view managers.
 */
public interface ReactInjectorProvider {
    List<ReactPackage> getReactPackageList();

    List<ReactViewManagerCreator> getReactViewManagerCreator();
}
