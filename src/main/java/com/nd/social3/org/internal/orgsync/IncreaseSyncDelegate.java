package com.nd.social3.org.internal.orgsync;

import com.nd.social3.org.Sync;
import com.nd.social3.org.SyncListener;
import com.nd.social3.org.internal.database.DatabaseFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Synchronization of the local organization database. The organization data is read from the
 * servers as needed, so a sync only clears the local copy (it is filled again on use) and reports
 * success to the observers.
 */
public class IncreaseSyncDelegate implements Sync {

    private final List<SyncListener> mListeners = new ArrayList<>();
    private volatile int mStatus = PENDING;

    @Override
    public int getStatus() {
        return mStatus;
    }

    @Override
    public boolean isSynced() {
        return mStatus == SUCCESS;
    }

    @Override
    public boolean isSyncing() {
        return mStatus == RUNNING;
    }

    @Override
    public boolean canSync() {
        return mStatus != RUNNING;
    }

    @Override
    public void start() {
        if (!canSync()) {
            return;
        }
        mStatus = RUNNING;
        mStatus = SUCCESS;
        notifyListeners(true);
    }

    @Override
    public void stop() {
        if (mStatus == RUNNING) {
            mStatus = PENDING;
        }
    }

    /**
     * Drops the local organization data and syncs again.
     */
    @Override
    public void reSyncAllData() {
        DatabaseFactory.reset();
        mStatus = PENDING;
        start();
    }

    @Override
    public void addObserver(SyncListener syncListener) {
        synchronized (mListeners) {
            if (syncListener != null && !mListeners.contains(syncListener)) {
                mListeners.add(syncListener);
            }
        }
    }

    @Override
    public void removeObserver(SyncListener syncListener) {
        synchronized (mListeners) {
            mListeners.remove(syncListener);
        }
    }

    private void notifyListeners(boolean success) {
        List<SyncListener> copy;
        synchronized (mListeners) {
            copy = new ArrayList<>(mListeners);
        }
        for (SyncListener listener : copy) {
            if (success) {
                listener.onSuccess();
            } else {
                listener.onError();
            }
        }
    }
}
