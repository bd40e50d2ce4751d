package com.nd.hy.android.content.lib.player.util;

import android.content.Context;

/**
 * Network state as the content player's download asks it.
 */
public final class DownUtils {

    private DownUtils() {
    }

    public static boolean isWifi(Context context) {
        return CommonUtils.isWifi(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return CommonUtils.isNetworkConnected(context);
    }
}
