package com.nd.sdp.net.session;

import android.content.Context;

import com.nd.sdp.net.packet.OutgoingPacket;
import com.nd.sdp.net.packet.PacketProcessor;
import com.nd.sdp.trantor.state.ConnectionState;

import java.net.InetSocketAddress;

/**
 * Session
 */
public interface Session2 {
    /**
     * Connect to address
     */
    public boolean connect(Context context, InetSocketAddress address);

    /**
     * 发送数据封包
     */
    public boolean sendPacket(OutgoingPacket data);

    /**
     * 发送数据封包
     */
    public boolean trySendPacket(OutgoingPacket data);

    /**
     * @return true if the session is connected otherwise false
     */
    public boolean isConnected();

    /**
     * 获取上次发送或者收到数据的时间
     */
    public long getLastActivity();

    /**
     * 获取Packet processor
     */
    public PacketProcessor getPacketProcessor();

    /**
     * 获取config对象
     */
    public SocketConfig2 getConfig();

    /**
     * Session的状态
     */
    public ConnectionState getStats();

    /**
     * 返回session id
     */
    public String getSessionId();

    /**
     * Description of the session for logs; the session id text by default.
     */
    default String getSessionInfo() {
        return getSessionId();
    }
}
