package com.facebook.react.bridge;

import javax.inject.Provider;

/*
 * Stand-in for React Native's com.facebook.react.bridge.ModuleSpec: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public class ModuleSpec {
    private final Class<? extends NativeModule> mType;
    private final Provider<? extends NativeModule> mProvider;

    private ModuleSpec(Class<? extends NativeModule> type, Provider<? extends NativeModule> provider) {
        mType = type;
        mProvider = provider;
    }

    public static ModuleSpec nativeModuleSpec(Class<? extends NativeModule> type, Provider<? extends NativeModule> provider) {
        return new ModuleSpec(type, provider);
    }

    public Class<? extends NativeModule> getType() {
        return mType;
    }

    public Provider<? extends NativeModule> getProvider() {
        return mProvider;
    }
}
