package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

/*
 * Stand-in for React Native's com.facebook.react.modules.core.DeviceEventManagerModule: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public class DeviceEventManagerModule {

    /**
     * JavaScript's device event emitter.
     */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
