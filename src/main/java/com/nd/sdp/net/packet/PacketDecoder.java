package com.nd.sdp.net.packet;

/**
 * Receives each complete frame read from the socket.
 */
public interface PacketDecoder {

    /**
     * @param header the parsed header
     * @param body   the body bytes, null when the header says the body is empty
     */
    void onRawData(PacketHeader header, byte[] body);
}
