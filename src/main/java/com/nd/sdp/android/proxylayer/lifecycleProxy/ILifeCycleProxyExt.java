/*
 * Adds the network-state callback, delivered only to implementations of this subinterface.
 */
package com.nd.sdp.android.proxylayer.lifecycleProxy;

public interface ILifeCycleProxyExt extends ILifeCycleProxy{
    void onNetworkChanged(boolean isConnected);
}
