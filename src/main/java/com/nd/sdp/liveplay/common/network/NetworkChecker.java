package com.nd.sdp.liveplay.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;

/**
 * Tells the device's connection (online, on wifi).
 */
public class NetworkChecker {

    public NetworkChecker(Context context) {
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public boolean isOnline(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The connection as a status. */
    public ConnectivityStatus getConnectivityStatus(Context context) {
        if (!isOnline(context)) {
            return ConnectivityStatus.OFFLINE;
        }
        return isWifi(context) ? ConnectivityStatus.WIFI_CONNECTED : ConnectivityStatus.MOBILE_CONNECTED;
    }
}
