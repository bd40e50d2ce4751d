package com.nd.smartcan.appfactory.delegate;

/**
 * Told of the Application's lifecycle calls that {@link ClassDelegate} passes on.
 */
public interface IApplicationCallback {
    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);
}
