package com.nd.sdp.net.packet;

/**
 * The fixed-size header in front of every frame.
 */
public interface PacketHeader {

    /**
     * False when the frame does not start with the protocol's flag.
     */
    boolean isValid();

    /**
     * Length of the body that follows the header.
     */
    int getContentLength();

    int getHeaderLength();

    /**
     * The raw header bytes.
     */
    byte[] getData();
}
