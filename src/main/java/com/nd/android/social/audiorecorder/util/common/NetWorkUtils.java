package com.nd.android.social.audiorecorder.util.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The network the device is on. */
public final class NetWorkUtils {

    private NetWorkUtils() {
    }

    /** Whether the device is on Wi-Fi (where large files may be sent). */
    public static boolean judgeNetWorkStatus(Context context) {
        return isWifi(context);
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
