/*
 * Provides two static helpers: one reports whether the device has a usable active network
 * connection, and the other finds the Activity behind a possibly wrapped Context.
 */
package com.nd.pbl.startup.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CommonUtil {
    public CommonUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 判断网络状态
     */
    public static boolean judgeNetWorkStatus(Context context) {
        // The result stays false when the context is null, when there is no connectivity service,
        // or when there is no active network.
        boolean isNetworkAvailable = false;
        if (context != null) {
            ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo netInfo = connManager.getActiveNetworkInfo();
                if (netInfo != null) {
                    isNetworkAvailable = netInfo.isAvailable();
                }
            }
        }
        return isNetworkAvailable;
    }

    /**
     * 从 Context 中取出所在的 Activity，取不到时返回 null
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            // Unwraps wrapper layers one at a time. For example, a ContextWrapper around an
            // Activity yields that Activity after one step, and a chain that ends at a context
            // that is neither an Activity nor a wrapper yields null.
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }
}
