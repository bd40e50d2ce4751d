package com.nd.sdp.trantor.heartbeat;

import com.nd.sdp.net.packet.HeartbeatPacket;

/**
 * Told by the heartbeat manager about timeouts and heartbeats.
 */
public interface HeartbeatObserver {

    void onHeartBeatTimeOut();

    void onHeartBeatResponse();

    void onHeartBeatRequest(HeartbeatPacket packet);
}
