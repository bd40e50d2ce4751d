package com.torsavio.smartbaseutils.net.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torsavio.smartbaseutils.net.network.constants.ConnectivityStatus;

/**
 * Tells whether the device is online and how.
 */
public class NetworkChecker {

    private final Context mContext;

    public NetworkChecker(Context context) {
        mContext = context;
    }

    public boolean isOnline(Context context) {
        return getStatus(context) != ConnectivityStatus.OFFLINE;
    }

    public boolean isWifi(Context context) {
        return getStatus(context) == ConnectivityStatus.WIFI_CONNECTED;
    }

    /** The connection state (of the given context, or the one passed at construction). */
    public ConnectivityStatus getStatus(Context context) {
        Context ctx = context != null ? context : mContext;
        ConnectivityManager cm = ctx == null ? null
                : (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return ConnectivityStatus.OFFLINE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return ConnectivityStatus.WIFI_CONNECTED;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return ConnectivityStatus.MOBILE_CONNECTED;
        }
        return ConnectivityStatus.UNKNOWN;
    }
}
