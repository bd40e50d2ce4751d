package com.facebook.react.bridge;

/*
 * Stand-in for React Native's com.facebook.react.bridge.ReactMarkerConstants: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public enum ReactMarkerConstants {
    CREATE_REACT_CONTEXT_START,
    CREATE_REACT_CONTEXT_END,
    RUN_JS_BUNDLE_START,
    RUN_JS_BUNDLE_END,
    CONTENT_APPEARED
}
