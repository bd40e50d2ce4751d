package com.nd.smartcan.frame.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.smartcan.datalayer.tools.WorkerThread;
import com.nd.smartcan.frame.util.NetWorkMonitor;

/**
 * Receives connectivity changes, tells the {@link NetWorkMonitor} listeners and wakes the data
 * layer's workers. Registered by DataLayerAdapter.init.
 */
public class NetworkChangerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            NetWorkMonitor.instance().setCurrentType(info.getType());
            NetWorkMonitor.instance().networkConnected();
        } else {
            NetWorkMonitor.instance().networkDisconnected();
        }
        WorkerThread.networkChanged();
    }
}
