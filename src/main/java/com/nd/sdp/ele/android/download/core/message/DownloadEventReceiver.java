package com.nd.sdp.ele.android.download.core.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Build;

import com.nd.sdp.ele.android.download.core.base.Events;

/**
 * Listens to the download service's event broadcasts and hands each one to the callback.
 */
public class DownloadEventReceiver extends BroadcastReceiver {

    private final OnDownloadEventCallback mCallback;
    private boolean mRegistered;

    private final long mRefreshInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mLastDelivered;
    private Bundle mPending;

    public DownloadEventReceiver(OnDownloadEventCallback callback) {
        this(callback, 0);
    }

    /**
     * Events come at most once per refreshInterval (ms): one coming sooner waits for the end of the
     * interval, and only the latest waiting one is then delivered.
     */
    public DownloadEventReceiver(OnDownloadEventCallback callback, long refreshInterval) {
        mCallback = callback;
        mRefreshInterval = refreshInterval;
    }

    public synchronized void registerDownloadEvent(Context context) {
        if (mRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter(Events.ACTION_FILTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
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
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mRefreshInterval <= 0 || now - mLastDelivered >= mRefreshInterval) {
            mLastDelivered = now;
            mCallback.onDownloadEvent(extras);
            return;
        }
        boolean scheduled = mPending != null;
        mPending = extras;
        if (!scheduled) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle pending = mPending;
                    mPending = null;
                    mLastDelivered = SystemClock.uptimeMillis();
                    mCallback.onDownloadEvent(pending);
                }
            }, mRefreshInterval - (now - mLastDelivered));
        }
    }
}
