package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

/*
 * Stand-in for React Native's com.facebook.react.uimanager.ThemedReactContext: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public class ThemedReactContext extends ReactContext {
    private final ReactApplicationContext mReactApplicationContext;

    public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
        super(base);
        mReactApplicationContext = reactApplicationContext;
        initializeWithInstance(reactApplicationContext.getCatalystInstance());
    }

    public ReactApplicationContext getReactApplicationContext() {
        return mReactApplicationContext;
    }
}
