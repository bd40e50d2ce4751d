package com.nd.hy.android.content.lib.player.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * Helpers of the content player page: screen width, file sizes for people, the files' reference
 * path made an address on the content server, network state.
 */
public final class CommonUtils {

    /** The placeholder the content library writes in front of its files' paths. */
    private static final String REF_PATH = "${ref-path}";

    private CommonUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A size in bytes as B, KB, MB or GB with two decimals above bytes. */
    public static String getPrintSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double value = size / 1024.0;
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    /** The path with the content library's reference placeholder replaced by the cs host. */
    public static String replaceRefPath(String path) {
        if (path == null || !path.contains(REF_PATH)) {
            return path;
        }
        String csHost = AppFactoryConfWrapper.get().getCsHostByEFrame();
        return csHost == null ? path : path.replace(REF_PATH, csHost);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
