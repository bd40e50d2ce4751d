package com.torsavio.smartbaseutils.net.network.event;

import com.torsavio.smartbaseutils.net.network.constants.ConnectivityStatus;

/**
 * Posted when the connection state changes.
 */
public class ConnectivityChanged {

    private final ConnectivityStatus mStatus;

    public ConnectivityChanged(ConnectivityStatus status) {
        mStatus = status;
    }

    public ConnectivityStatus getConnectivityStatus() {
        return mStatus;
    }

    @Override
    public String toString() {
        return "ConnectivityChanged{" + mStatus + "}";
    }
}
