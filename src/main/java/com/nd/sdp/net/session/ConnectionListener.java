/*
 * Callback contract for a read/write thread, which reports errors, header-plus-body data and sized
 * byte chunks.
 */
package com.nd.sdp.net.session;

import com.nd.sdp.net.packet.PacketHeader;

/**
 * 读写线程监听器
 */
public interface ConnectionListener {
    public void onError(Throwable error);

    public void onData(PacketHeader header, byte[] data);

    public void onChunk(byte[] data, int length);
}
