package com.facebook.react.bridge;

/*
 * Stand-in for React Native's com.facebook.react.bridge.CatalystInstance: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public interface CatalystInstance {
    <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface);

    NativeModule getNativeModule(String moduleName);

    java.util.Collection<NativeModule> getNativeModules();

    boolean isDestroyed();

    void destroy();
}
