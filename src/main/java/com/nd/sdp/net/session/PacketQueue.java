/*
 * Minimal queue contract for outgoing packets, with methods to add, take and put back.
 */
package com.nd.sdp.net.session;

import com.nd.sdp.net.packet.OutgoingPacket;

/**
 * 简单的queue Interface
 */
public interface PacketQueue {
    public OutgoingPacket poll();

    public void offer(OutgoingPacket data);

    public void putBack(OutgoingPacket data);
}
