package com.nd.sdp.liveplay.common.network.constants;

/**
 * The device's connection.
 */
public enum ConnectivityStatus {
    WIFI_CONNECTED,
    MOBILE_CONNECTED,
    OFFLINE
}
