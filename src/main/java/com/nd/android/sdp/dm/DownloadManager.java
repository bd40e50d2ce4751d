package com.nd.android.sdp.dm;

import android.content.Context;

import com.nd.android.sdp.dm.observer.DownloadObserver;

/**
 * The download manager's entry: initialised once with the application context, listeners
 * registered on its observer, and all running downloads paused (on logout).
 */
public enum DownloadManager {
    INSTANCE;

    private Context mContext;

    public synchronized void init(Context context) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
    }

    public void registerDownloadListener(Context context, DownloadObserver.OnDownloadLisener listener) {
        init(context);
        DownloadObserver.INSTANCE.registerListener(listener);
    }

    public void unregisterDownloadListener(DownloadObserver.OnDownloadLisener listener) {
        DownloadObserver.INSTANCE.unregisterListener(listener);
    }

    public void pauseAll(Context context) {
        init(context);
        for (String url : DownloadObserver.INSTANCE.getRunningUrls()) {
            DownloadObserver.INSTANCE.notifyPause(url);
        }
    }
}
