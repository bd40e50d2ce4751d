package com.nd.sdp.net.packet;

/**
 * A packet waiting to be written to the session: its encoded bytes and whether it waited too long
 * for an answer.
 */
public interface OutgoingPacket {

    /**
     * The whole frame (header and body) to write; null when the packet has nothing to send.
     */
    byte[] getBody();

    /**
     * True when the packet was written and its answer is overdue.
     */
    boolean isOverTime();
}
