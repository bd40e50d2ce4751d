/*
 * Reports whether the device has a usable network: false for a null context or when no network is
 * active, otherwise the active network's availability flag.
 */
package com.nd.android.flower.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络辅助工具类
 */
public class NetworkUtils2 {
    /**
     * 检查网络状态
     * @param context context对象
     * @return 是否可以连接网络
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean netStatus = false;
        if (context != null) {
            ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Null when no network is active, which leaves netStatus false.
            final NetworkInfo info = conManager.getActiveNetworkInfo();
            if (info != null) {
                netStatus = info.isAvailable();
            }
        }

        return netStatus;
    }
}
