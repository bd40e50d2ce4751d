package com.nd.sdp.im.transportlayer.packet.receive;

import com.nd.sdp.im.transportlayer.codec.MsgData;

/**
 * Handles one kind of request or notification the server pushes (by method id).
 */
public interface IDispatchPacketHandler {

    void onReceived(MsgData data);
}
