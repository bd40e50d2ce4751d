package com.nd.hy.android.commons.util.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Follows the device's network (Wi-Fi, mobile or none) and tells the registered listeners when it
 * changes.
 */
public final class NetStateManager {

    /** The kind of network the device is on. */
    public enum NetState {
        WIFI, MOBILE, NOWAY
    }

    private static final Set<OnNetStateChangedListener> LISTENERS = new CopyOnWriteArraySet<>();
    private static Context sContext;
    private static BroadcastReceiver sReceiver;

    private NetStateManager() {
    }

    /** Starts following the network (once). */
    public static synchronized void init(Context context) {
        if (sReceiver != null) {
            return;
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NetState state = getNetState();
                for (OnNetStateChangedListener listener : LISTENERS) {
                    listener.onNetStateChange(state);
                }
            }
        };
        sContext.registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void registerNetStateChangedListener(OnNetStateChangedListener listener) {
        LISTENERS.add(listener);
    }

    public static void unRegisterNetStateChangedListener(OnNetStateChangedListener listener) {
        LISTENERS.remove(listener);
    }

    public static NetState getNetState() {
        if (sContext == null) {
            return NetState.NOWAY;
        }
        ConnectivityManager manager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetState.NOWAY;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetState.WIFI : NetState.MOBILE;
    }

    /** True when the device has a network. */
    public static boolean onNet2() {
        return getNetState() != NetState.NOWAY;
    }
}
