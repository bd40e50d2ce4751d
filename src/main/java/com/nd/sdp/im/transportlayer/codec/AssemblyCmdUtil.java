package com.nd.sdp.im.transportlayer.codec;

import com.nd.sdp.im.transportlayer.TransLibTrantor.SDPPacketHeader;

/**
 * Builds one frame: an 8-byte header (flag 0x444E, version, operation, body length, big-endian)
 * followed by the body. Operation 1 is a request, 2 a response, 3 a heartbeat request and 4 a
 * heartbeat response.
 */
public class AssemblyCmdUtil {

    public static final int HEADER_LENGTH = 8;
    public static final int VERSION = 1;

    private byte[] buf;

    /**
     * Frames a body that goes out without encryption (the authentication request).
     */
    public void packMsgUnEncrypt(int op, byte[] body) {
        pack(op, body);
    }

    /**
     * Frames an ordinary packet body.
     */
    public void packTransPacket(int op, byte[] body) {
        pack(op, body);
    }

    private void pack(int op, byte[] body) {
        int length = body == null ? 0 : body.length;
        buf = new byte[HEADER_LENGTH + length];
        DataNarrow.shortToBytes(SDPPacketHeader.VALID_FLAG, buf, 0);
        buf[2] = (byte) VERSION;
        buf[3] = (byte) op;
        DataNarrow.intToBytes(length, buf, 4);
        if (length > 0) {
            System.arraycopy(body, 0, buf, HEADER_LENGTH, length);
        }
    }

    /**
     * The frame built by the last pack call, null before any.
     */
    public byte[] getBuf() {
        return buf;
    }
}
