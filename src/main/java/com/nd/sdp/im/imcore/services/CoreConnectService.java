/*
 * Declares the connection-level operations: starting and stopping the IM core, binding and
 * unbinding push, and reading the connection status.
 */
package com.nd.sdp.im.imcore.services;

import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;

public interface CoreConnectService {
    void startIM();

    void stopIM();

    void bindPush(String token, String extra, String type);

    void unbindPush(String token);

    IMConnectionLayerStatus getConnectionStatus();
}
