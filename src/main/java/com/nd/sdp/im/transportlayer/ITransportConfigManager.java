package com.nd.sdp.im.transportlayer;

/**
 * Where the IM server is and the connection's timings.
 */
public interface ITransportConfigManager {

    void setServerAddrAndPort(String serverAddr, int serverPort);

    String getServerAddr();

    int getServerPort();

    void setReconnectInterval(long miliSeconds);

    long getReconnectInterval();

    void setConnectTimeout(long miliSecs);

    long getConnectTimout();

    void setHeartBeatInterval(int miliSecs);

    int getHeartBeatInterval();

    void setMaxReconnectTimes(int times);

    int getMaxReconnectTimes();

    void setLoginReqTimeOut(long miliSeconds);

    long getLoginReqTimeOut();

    long getWaitConnectSpan();

    void setWaitConnectSpan(long waitSpan);
}
