package com.nd.sdp.im.transportlayer.codec;

/**
 * Big-endian (network order) conversions between numbers and bytes for frame headers.
 */
public final class DataNarrow {

    private DataNarrow() {
    }

    public static int bytesToShort(byte[] b, int offset) {
        return ((b[offset] & 0xFF) << 8) | (b[offset + 1] & 0xFF);
    }

    public static int bytesToByte(byte[] b, int offset) {
        return b[offset] & 0xFF;
    }

    public static int bytesToInt(byte[] b, int offset) {
        return ((b[offset] & 0xFF) << 24) | ((b[offset + 1] & 0xFF) << 16)
                | ((b[offset + 2] & 0xFF) << 8) | (b[offset + 3] & 0xFF);
    }

    public static void shortToBytes(int value, byte[] b, int offset) {
        b[offset] = (byte) (value >> 8);
        b[offset + 1] = (byte) value;
    }

    public static void intToBytes(int value, byte[] b, int offset) {
        b[offset] = (byte) (value >> 24);
        b[offset + 1] = (byte) (value >> 16);
        b[offset + 2] = (byte) (value >> 8);
        b[offset + 3] = (byte) value;
    }
}
