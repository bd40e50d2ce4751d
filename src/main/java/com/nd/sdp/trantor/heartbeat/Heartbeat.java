package com.nd.sdp.trantor.heartbeat;

import com.nd.sdp.net.packet.HeartbeatPacket;
import com.nd.sdp.net.packet.OutgoingPacket;

/**
 * Keeps a session alive: notes traffic, sends heartbeats when idle and reports timeouts.
 */
public interface Heartbeat {

    void onHeartbeatRequest(HeartbeatPacket packet);

    void onHeartbeatAck(Object packet);

    /**
     * A heartbeat response counts as the acknowledgement of the last request.
     */
    default void onHeartbeatResponse(HeartbeatPacket packet) {
        onHeartbeatAck(packet);
    }

    /**
     * Run periodically; sends a heartbeat or reports a timeout when the session is idle.
     */
    void checkIdle();

    void markReceived();

    /**
     * Remembers a packet written to the session, so that an overdue one counts as a timeout.
     */
    void trackPacket(OutgoingPacket packet);
}
