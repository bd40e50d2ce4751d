package com.facebook.react.uimanager;

import android.view.View;

/*
 * Stand-in for React Native's com.facebook.react.uimanager.ViewManager: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public abstract class ViewManager<T extends View, C> {

    /**
     * @return the name JavaScript uses for this view type
     */
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public final T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    public void onDropViewInstance(T view) {
    }
}
