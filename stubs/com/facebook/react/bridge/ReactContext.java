package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;

/*
 * Stand-in for React Native's com.facebook.react.bridge.ReactContext: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public class ReactContext extends ContextWrapper {
    private CatalystInstance mCatalystInstance;
    private WeakReference<Activity> mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void initializeWithInstance(CatalystInstance catalystInstance) {
        mCatalystInstance = catalystInstance;
    }

    public CatalystInstance getCatalystInstance() {
        return mCatalystInstance;
    }

    public boolean hasActiveCatalystInstance() {
        return mCatalystInstance != null && !mCatalystInstance.isDestroyed();
    }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        return mCatalystInstance == null ? null : mCatalystInstance.getNativeModule(nativeModuleInterface);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public boolean hasCurrentActivity() {
        return getCurrentActivity() != null;
    }

    /**
     * Set by the instance manager as the host activity changes.
     */
    public void onHostResume(Activity activity) {
        mCurrentActivity = new WeakReference<Activity>(activity);
    }

    public void onHostDestroy() {
        mCurrentActivity = null;
    }
}
