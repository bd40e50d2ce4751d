package com.facebook.react.module.model;

import java.util.Map;

/*
 * Stand-in for React Native's com.facebook.react.module.model.ReactModuleInfoProvider: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public interface ReactModuleInfoProvider {
    Map<Class, ReactModuleInfo> getReactModuleInfos();
}
