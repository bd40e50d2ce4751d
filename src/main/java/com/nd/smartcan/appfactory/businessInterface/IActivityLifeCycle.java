package com.nd.smartcan.appfactory.businessInterface;

import android.content.Context;

/**
 * Observer of the activities whose class name matches {@link #getName()}.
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
