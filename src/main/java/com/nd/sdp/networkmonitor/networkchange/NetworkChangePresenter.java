package com.nd.sdp.networkmonitor.networkchange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Watches connectivity changes and tells the listener when the device's address changes (the
 * first address is reported at once on register).
 */
@Keep
public class NetworkChangePresenter {

    /** Told the device's current address whenever it changes. */
    public interface IIPChangeListener {
        void onIpChange(String currentIP);
    }

    private Context context;
    private IIPChangeListener listener;
    private String lastIp;
    private BroadcastReceiver receiver;

    public void register(Context context, PlutoApmConfig config, IIPChangeListener listener) {
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                check();
            }
        };
        try {
            this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            MafLog.error(e);
            receiver = null;
        }
        check();
    }

    public void unregister() {
        if (context != null && receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                MafLog.error(e);
            }
        }
        receiver = null;
        listener = null;
        lastIp = null;
    }

    private void check() {
        String ip = getLocalIp();
        if (!TextUtils.equals(ip, lastIp)) {
            lastIp = ip;
            if (listener != null) {
                listener.onIpChange(ip);
            }
        }
    }

    /** First non-loopback IPv4 address of the device, or "". */
    static String getLocalIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            MafLog.error(e);
        }
        return "";
    }
}
