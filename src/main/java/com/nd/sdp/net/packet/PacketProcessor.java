package com.nd.sdp.net.packet;

import com.nd.sdp.net.session.Session2;

/**
 * The protocol a session speaks: how headers and packets are made from bytes, which packets are
 * heartbeats, and where received packets go.
 */
public interface PacketProcessor {

    HeartbeatPacket generatePacketFromRawData(PacketHeader header, byte[] data);

    PacketHeader generatePacketHeader(byte[] header, int headerLen);

    OutgoingPacket generateHeartbeatRequestPacket();

    OutgoingPacket generatrHeartbeatAckPacket();

    /**
     * Called for every received packet that is not a heartbeat.
     */
    void onNewPacketReceived(Session2 session, HeartbeatPacket packet);
}
