package com.facebook.react.bridge;

import java.util.Map;

/*
 * Stand-in for React Native's com.facebook.react.bridge.BaseJavaModule: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public abstract class BaseJavaModule implements NativeModule {

    /**
     * @return constants given to the module's JavaScript side, or null
     */
    public Map<String, Object> getConstants() {
        return null;
    }

    @Override
    public void initialize() {
    }

    @Override
    public boolean canOverrideExistingModule() {
        return false;
    }

    @Override
    public void onCatalystInstanceDestroy() {
    }
}
