package com.nd.sdp.net.session;

import com.nd.sdp.trantor.state.HeartbeatMode;

/**
 * Socket相关配置
 */
public interface SocketConfig2 {
    /**
     * socket接收缓冲区大小
     */
    public int getReceiveBufferSize();

    /**
     * socket发送缓冲区大小
     */
    public int getSendBufferSize();

    /**
     * 返回当前session连接类型
     */
    public HeartbeatMode getConnectionType();

    /**
     * 连接超时
     */
    public int getTimeout();

    /**
     * 尝试连接次数
     */
    public int getRetryCount();
}
