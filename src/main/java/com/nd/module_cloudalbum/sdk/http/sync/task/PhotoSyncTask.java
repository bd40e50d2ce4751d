package com.nd.module_cloudalbum.sdk.http.sync.task;

import android.util.Log;

import com.nd.smartcan.frame.exception.DaoException;

/**
 * Run after a like or comment: brings the device's copy of the time line up to date (the sync of
 * {@link com.nd.module_cloudalbum.sdk.http.dao.sync.PhotoSyncTask}; nothing while the local mode is off).
 */
public class PhotoSyncTask {

    private final String mBizContextId;

    public PhotoSyncTask(String bizContextId) {
        mBizContextId = bizContextId;
    }

    public void execute() {
        try {
            new com.nd.module_cloudalbum.sdk.http.dao.sync.PhotoSyncTask(mBizContextId).sync();
        } catch (DaoException e) {
            Log.w("PhotoSyncTask", "sync failed", e);
        }
    }
}
