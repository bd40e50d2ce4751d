/*
 * Holds fixed connection settings and hands them to the session layer through the SocketConfig2
 * getters; the fields are private and have no setters, so every instance reports the same buffer
 * sizes, timeouts and heartbeat mode.
 */
package com.nd.sdp.transport.connection;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.trantor.state.HeartbeatMode;
import com.nd.sdp.net.session.SocketConfig2;

public class ConnectionConfig implements SocketConfig2{

    /**
     * Receive and send buffer sizes default to 8192 bytes each and are returned unchanged by the
     * matching getters.
     */
    private int recvBufferSize = 8192;
    private int sendBufferSize = 8192;
    private int maxPacketSize = 1 * 1024 * 1024;
    private int ioBufferSize = 32 * 1024;
    private int connectTimeout = 30000;//连接超时时间
    private int readTimeout = 90000;
    private int writeTimeout = 90000;
    /**
     * Heartbeat mode reported by getConnectionType, Both by default.
     */
    private HeartbeatMode connectMode = HeartbeatMode.Both;

    public ConnectionConfig(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getReceiveBufferSize() {
        return recvBufferSize;
    }


    @Override
    public int getSendBufferSize() {
        return sendBufferSize;
    }

    @Override
    public HeartbeatMode getConnectionType() {
        return connectMode;
    }

    @Override
    public int getTimeout() {
        // The session timeout is taken from readTimeout, 90000 by default.
        return readTimeout;
    }

    @Override
    public int getRetryCount() {
        // Reports the value held in writeTimeout, 90000 by default.
        return writeTimeout;
    }
}
