package com.nd.smartcan.appfactory.script.react;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.nd.android.react.wrapper.IInfoProvider;

/**
 * The app factory's face of the React wrapper's instance manager
 * ({@code com.nd.android.react.wrapper.core.shell.NdReactInstanceManager}): components add their
 * React packages here.
 */
public final class NdReactInstanceManager {
    private static final NdReactInstanceManager INSTANCE = new NdReactInstanceManager();

    private NdReactInstanceManager() {
    }

    /**
     * Starts the wrapper's instance manager.
     */
    public static com.nd.android.react.wrapper.core.shell.NdReactInstanceManager init(
            Application application, IInfoProvider provider, boolean debuggable) {
        return com.nd.android.react.wrapper.core.shell.NdReactInstanceManager.init(application, provider, debuggable);
    }

    public static NdReactInstanceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds a React package for the React pages created from now on.
     */
    public void addReactPackage(ReactPackage reactPackage) {
        NdInfoProvider.defaultInstance().addReactPackage(reactPackage);
    }
}
