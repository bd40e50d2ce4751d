package com.nd.sdp.im.transportlayer.Utils;

/**
 * Keeps the server address and client details between starts.
 */
public interface IAuthSaveContentProvider {

    void saveServerAddrAndPort(String serverAddr, int serverPort);

    String getServerAddr();

    int getServerPort();

    void saveClientInfo(String appVersion, String deviceName, String networkType);

    String getDeviceName();

    String getAppVersion();

    String getNetworkType();

    void saveNormalShutdown(boolean isNormalShutdown);

    boolean isNormalShutdown();
}
