package com.nd.sdp.im.transportlayer;

import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;

/**
 * Told when the connection to the IM server changes state.
 */
public interface IIMConnectionStatusObserver {

    void onConnectionStatusChanged(IMConnectionLayerStatus status);
}
