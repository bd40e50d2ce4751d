package com.nd.sdp.im.transportlayer.packet.container;

import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

/**
 * Packets whose answer is overdue, by sequence number.
 */
public interface IOverTimePacketPool {

    boolean addNewPacket(SDPBaseSendPacket packet);

    SDPBaseSendPacket getPacketBySeq(int seq);

    boolean removePacket(SDPBaseSendPacket packet);

    void clear();
}
