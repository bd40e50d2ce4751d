package com.nd.smartcan.appfactory.businessInterface;

import android.content.Context;

/**
 * Observer of the app's activities' lifecycle; {@link #getName()} names the observer.
 */
public interface IActivityLifeCycle {
    String getName();

    void onCreated(Context context);

    void onStarted(Context context);

    void onResumed(Context context);

    void onPaused(Context context);

    void onStopped(Context context);

    void onDestroyed(Context context);
}
