package com.nd.sdp.net.packet;

/**
 * A received packet, which may be a heartbeat request or response.
 */
public interface HeartbeatPacket {

    boolean isHeartBeatRequest();

    boolean isHeartBeatResponse();
}
