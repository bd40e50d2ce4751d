package com.nd.module_im.im.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import rx.subjects.PublishSubject;

/**
 * Tells the views that show relative times ("3 minutes ago") when to redraw: every minute tick,
 * and when the clock, date or time zone changes.
 */
public enum TimeBroadCastManager {
    INSTANCE;

    private final PublishSubject<Void> mUpdatePublishSubject = PublishSubject.create();
    private Context mContext;
    private BroadcastReceiver mReceiver;

    /**
     * Starts listening for the system's time broadcasts; a second call does nothing.
     */
    public synchronized void init(Context context) {
        if (mReceiver != null) {
            return;
        }
        mContext = context.getApplicationContext();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mUpdatePublishSubject.onNext(null);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        mContext.registerReceiver(mReceiver, filter);
    }

    public synchronized void unregister() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Emits on every time broadcast.
     */
    public PublishSubject<Void> getUpdatePublishSubject() {
        return mUpdatePublishSubject;
    }
}
