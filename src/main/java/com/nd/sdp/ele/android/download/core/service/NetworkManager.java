package com.nd.sdp.ele.android.download.core.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The downloader's network rules: Wi-Fi only, pause when the network changes, DNS analysis
 * (kept settings), and the tasks allowed to go on whatever the network (white list).
 */
final class NetworkManager {

    private static final String PREF = "ele_download_network";
    private static final Set<Long> WHITE_LIST = Collections.synchronizedSet(new HashSet<Long>());

    private NetworkManager() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    static void setDownloadOnlyWifi(Context context, boolean onlyWifi) {
        prefs(context).edit().putBoolean("onlyWifi", onlyWifi).apply();
    }

    static boolean isDownloadOnlyWifi(Context context) {
        return prefs(context).getBoolean("onlyWifi", false);
    }

    static void setPauseOnNetworkChange(Context context, boolean pause) {
        prefs(context).edit().putBoolean("pauseOnChange", pause).apply();
    }

    static boolean isPauseOnNetworkChange(Context context) {
        return prefs(context).getBoolean("pauseOnChange", false);
    }

    static void setAnalyzeDNS(Context context, boolean analyze) {
        prefs(context).edit().putBoolean("analyzeDns", analyze).apply();
    }

    static boolean isAnalyzeDNS(Context context) {
        return prefs(context).getBoolean("analyzeDns", false);
    }

    static boolean isNetworkOnWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Connected, and on Wi-Fi when downloads are limited to Wi-Fi. */
    static boolean isNetworkTypeAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return false;
        }
        return !isDownloadOnlyWifi(context) || info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    static void addWhiteList(long taskId) {
        WHITE_LIST.add(taskId);
    }

    static void addWhiteList(Collection<Long> taskIds) {
        WHITE_LIST.addAll(taskIds);
    }

    static void removeWhiteList(long taskId) {
        WHITE_LIST.remove(taskId);
    }

    static void removeWhiteList(Collection<Long> taskIds) {
        WHITE_LIST.removeAll(taskIds);
    }

    static void clearWhiteList() {
        WHITE_LIST.clear();
    }

    static boolean isInWhiteList(long taskId) {
        return WHITE_LIST.contains(taskId);
    }
}
