package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/*
 * Stand-in for React Native's com.facebook.react.ReactRootView: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public class ReactRootView extends FrameLayout {
    private ReactInstanceManager mReactInstanceManager;
    private String mJSModuleName;
    private Bundle mAppProperties;
    private boolean mIsAttachedToInstance;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        mReactInstanceManager = reactInstanceManager;
        mJSModuleName = moduleName;
        mAppProperties = initialProperties;
        attachToReactInstanceManager();
    }

    public void unmountReactApplication() {
        if (mReactInstanceManager != null && mIsAttachedToInstance) {
            mReactInstanceManager.detachRootView(this);
            mIsAttachedToInstance = false;
        }
        removeAllViews();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return mReactInstanceManager;
    }

    public String getJSModuleName() {
        return mJSModuleName;
    }

    public Bundle getAppProperties() {
        return mAppProperties;
    }

    /**
     * Called once the instance has a react context: JavaScript would now run the module and add
     * its views; here nothing is added.
     */
    void onAttachedToReactInstance() {
    }

    private void attachToReactInstanceManager() {
        if (mIsAttachedToInstance || mReactInstanceManager == null) {
            return;
        }
        mIsAttachedToInstance = true;
        mReactInstanceManager.attachRootView(this);
    }
}
