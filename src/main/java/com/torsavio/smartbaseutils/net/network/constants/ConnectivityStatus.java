package com.torsavio.smartbaseutils.net.network.constants;

/**
 * The device's connection state.
 */
public enum ConnectivityStatus {
    UNKNOWN,
    WIFI_CONNECTED,
    MOBILE_CONNECTED,
    OFFLINE
}
