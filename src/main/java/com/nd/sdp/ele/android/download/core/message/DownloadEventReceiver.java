package com.nd.sdp.ele.android.download.core.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.nd.sdp.ele.android.download.core.base.Events;

/**
 * Listens to the download service's event broadcasts and hands each one to the callback.
 */
public class DownloadEventReceiver extends BroadcastReceiver {

    private final OnDownloadEventCallback mCallback;
    private boolean mRegistered;

    public DownloadEventReceiver(OnDownloadEventCallback callback) {
        mCallback = callback;
    }

    public synchronized void registerDownloadEvent(Context context) {
        if (mRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter(Events.ACTION_FILTER);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        mRegistered = true;
    }

    public synchronized void unregisterDownloadEvent(Context context) {
        if (mRegistered) {
            context.unregisterReceiver(this);
            mRegistered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getExtras() != null) {
            mCallback.onDownloadEvent(intent.getExtras());
        }
    }
}
