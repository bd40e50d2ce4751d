package com.nd.android.coresdk.service;

/**
 * Starting and stopping the IM connection of the signed-in user.
 */
public interface ConnectService {

    void startIM();

    void stopIM();

    /**
     * The connection status value (see {@link com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus}).
     */
    int getConnectionStatus();
}
