package com.nd.sdp.net.session;

import com.nd.sdp.net.packet.OutgoingPacket;

/**
 * Told about a session's life: heartbeats, closing and the fate of queued packets.
 */
public interface SessionObserver {

    void onSessionClosed(long sessionId);

    void onSendPacketSuccess(Session2 session, OutgoingPacket packet);

    void onSendPacketFailed(Session2 session, OutgoingPacket packet);

    void onHeartBeatTimeOut(Session2 session);

    void onHeartBeatRequest(Session2 session);

    void onHeartBeatResponse(Session2 session);
}
