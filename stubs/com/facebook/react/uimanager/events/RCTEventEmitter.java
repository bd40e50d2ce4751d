package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.WritableMap;

/*
 * Stand-in for React Native's com.facebook.react.uimanager.events.RCTEventEmitter: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public interface RCTEventEmitter {
    void receiveEvent(int targetTag, String eventName, WritableMap event);
}
