package com.nd.module_cloudalbum.sdk.http.sync.loader;

import android.util.Log;

import com.nd.smartcan.frame.exception.DaoException;

/**
 * Brings the device's copy of the photos up to date after a portrait is added or deleted (the sync of
 * {@link com.nd.module_cloudalbum.sdk.http.dao.sync.PhotoSyncTask}; nothing while the local mode is off).
 */
public class PhotoSyncTask {

    private final String mBizContextId;

    public PhotoSyncTask(String bizContextId) {
        mBizContextId = bizContextId;
    }

    public void sync() {
        try {
            new com.nd.module_cloudalbum.sdk.http.dao.sync.PhotoSyncTask(mBizContextId).sync();
        } catch (DaoException e) {
            Log.w("PhotoSyncTask", "sync failed", e);
        }
    }
}
