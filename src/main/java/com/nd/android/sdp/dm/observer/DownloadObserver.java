package com.nd.android.sdp.dm.observer;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The download manager's listeners: who hears of a download's progress, pause, completion,
 * cancel and failure (by the download's url, on the main thread), and which urls are downloading now.
 */
public enum DownloadObserver {
    INSTANCE;

    private final Set<OnDownloadLisener> mListeners = new CopyOnWriteArraySet<>();
    private final Set<String> mRunning = new CopyOnWriteArraySet<>();
    private ContentResolver mContentResolver;
    /** Per running url: the time (ms) and bytes of its last progress, for the speed. */
    private final Map<String, long[]> mLastProgress = new ConcurrentHashMap<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    /** The download service hands over the resolver the download records are read with. */
    public void init(ContentResolver contentResolver) {
        mContentResolver = contentResolver;
    }

    public void registerListener(OnDownloadLisener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    public void unregisterListener(OnDownloadLisener listener) {
        mListeners.remove(listener);
    }

    public Set<String> getRunningUrls() {
        return mRunning;
    }

    /**
     * Progress of a download; listeners that take the speed hear the bytes a second since the
     * last progress too (0 the first time).
     */
    public void notifyProgress(String url, long progress, long total) {
        mRunning.add(url);
        long now = System.currentTimeMillis();
        long[] last = mLastProgress.put(url, new long[]{now, progress});
        long speed = last == null || now <= last[0] ? 0 : (progress - last[1]) * 1000 / (now - last[0]);
        mMain.post(() -> {
            for (OnDownloadLisener listener : mListeners) {
                listener.onProgress(url, progress, total);
                if (listener instanceof OnDownloadListenerEx) {
                    ((OnDownloadListenerEx) listener).onProgressWithSpeed(url, progress, total, Math.max(speed, 0));
                }
            }
        });
    }

    public void notifyPause(String url) {
        mRunning.remove(url);
        mLastProgress.remove(url);
        mMain.post(() -> {
            for (OnDownloadLisener listener : mListeners) {
                listener.onPause(url);
            }
        });
    }

    public void notifyComplete(String url) {
        mRunning.remove(url);
        mLastProgress.remove(url);
        mMain.post(() -> {
            for (OnDownloadLisener listener : mListeners) {
                listener.onComplete(url);
            }
        });
    }

    public void notifyCancel(String url) {
        mRunning.remove(url);
        mLastProgress.remove(url);
        mMain.post(() -> {
            for (OnDownloadLisener listener : mListeners) {
                listener.onCancel(url);
            }
        });
    }

    /**
     * A failed download: every listener hears the status code; listeners that take the details
     * hear the error code and message too.
     */
    public void notifyError(String url, int statusCode, int errorCode, String errorMsg) {
        mRunning.remove(url);
        mLastProgress.remove(url);
        mMain.post(() -> {
            for (OnDownloadLisener listener : mListeners) {
                listener.onError(url, statusCode);
                if (listener instanceof OnDownloadListenerWithErrorMsg) {
                    ((OnDownloadListenerWithErrorMsg) listener).onError(url, statusCode, errorCode, errorMsg);
                }
            }
        });
    }

    public interface OnDownloadLisener {
        void onProgress(String url, long progress, long total);

        void onComplete(String url);

        void onCancel(String url);

        void onPause(String url);

        void onError(String url, int statusCode);
    }

    /** A listener that also hears a running download's speed (bytes a second). */
    public interface OnDownloadListenerEx extends OnDownloadLisener {
        void onProgressWithSpeed(String url, long progress, long total, long speed);
    }

    public interface OnDownloadListenerWithErrorMsg extends OnDownloadLisener {
        void onError(String url, int statusCode, int errorCode, String errorMsg);
    }
}
