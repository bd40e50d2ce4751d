package com.torsavio.smartbaseutils.net.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device is online, and over which kind of network.
 */
public class NetworkChecker {

    private final Context context;

    public NetworkChecker(Context context) {
        this.context = context == null ? null
                : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private NetworkInfo activeNetwork(Context ctx) {
        Context c = ctx != null ? ctx : context;
        if (c == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** True when a network is connected. */
    public boolean isOnline(Context ctx) {
        NetworkInfo info = activeNetwork(ctx);
        return info != null && info.isConnected();
    }

    /** True when the connected network is Wi-Fi. */
    public boolean isWifi(Context ctx) {
        NetworkInfo info = activeNetwork(ctx);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
