package com.nd.sdp.im.transportlayer.cache;

import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

import java.util.Map;

/**
 * Stores packets that must survive until the server confirms them.
 */
public interface ICachedPacketOperator {

    CachedPacket insert(String packetContent, int packetSeq, int packetType);

    /**
     * All cached packets rebuilt, by sequence number.
     */
    Map<Integer, SDPBaseSendPacket> query();

    void delete(CachedPacket packet);

    void update(CachedPacket packet);

    /**
     * True when no cached packet has this sequence number.
     */
    boolean validateSeq(int packetSeq);
}
