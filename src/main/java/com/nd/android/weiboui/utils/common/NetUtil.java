package com.nd.android.weiboui.utils.common;

import android.content.Context;

/**
 * Whether the weibo pages can reach the network (a request that failed offline says so instead of
 * showing the service's error).
 */
public final class NetUtil {

    private NetUtil() {
    }

    public static boolean isNetValid(Context context) {
        return NetworkUtils2.isNetworkAvailable(context);
    }
}
