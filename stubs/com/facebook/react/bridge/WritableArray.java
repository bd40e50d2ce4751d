package com.facebook.react.bridge;

/*
 * Stand-in for React Native's com.facebook.react.bridge.WritableArray: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public interface WritableArray {
    int size();

    void pushNull();

    void pushBoolean(boolean value);

    void pushDouble(double value);

    void pushInt(int value);

    void pushString(String value);

    void pushMap(WritableMap map);
}
