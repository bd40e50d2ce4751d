package com.nd.sdp.networkmonitor.base;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.apm.bridge.ILoaderBridge;

/**
 * One way of watching the app's requests (a client library hook). The network loader finds the
 * implementations through the service loader and drives them.
 */
@Keep
public interface INetworkMonitorPlugin {

    /** Starts watching; the bridge gives the APM config. */
    void register(Context context, ILoaderBridge bridge);

    /** Stops watching. */
    void unregister(Context context);

    /** The device's public address changed to {@code currentIP}. */
    void sync(Context context, String currentIP);
}
