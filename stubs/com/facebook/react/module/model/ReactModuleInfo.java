package com.facebook.react.module.model;

/*
 * Stand-in for React Native's com.facebook.react.module.model.ReactModuleInfo: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public class ReactModuleInfo {
    private final String mName;
    private final boolean mCanOverrideExistingModule;

    public ReactModuleInfo(String name, boolean canOverrideExistingModule) {
        mName = name;
        mCanOverrideExistingModule = canOverrideExistingModule;
    }

    public String name() {
        return mName;
    }

    public boolean canOverrideExistingModule() {
        return mCanOverrideExistingModule;
    }
}
