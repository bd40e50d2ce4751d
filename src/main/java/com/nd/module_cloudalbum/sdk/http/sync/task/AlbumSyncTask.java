package com.nd.module_cloudalbum.sdk.http.sync.task;

import android.util.Log;

import com.nd.smartcan.frame.exception.DaoException;

/**
 * Run after a like or comment: brings the device's copy of an album's photos up to date (the sync
 * of {@link com.nd.module_cloudalbum.sdk.http.dao.sync.AlbumSyncTask}; nothing while the local mode is off).
 */
public class AlbumSyncTask {

    private final String mAlbumId;
    private final String mBizContextId;

    public AlbumSyncTask(String albumId, String bizContextId) {
        mAlbumId = albumId;
        mBizContextId = bizContextId;
    }

    public void execute() {
        try {
            new com.nd.module_cloudalbum.sdk.http.dao.sync.AlbumSyncTask(mAlbumId, mBizContextId).sync();
        } catch (DaoException e) {
            Log.w("AlbumSyncTask", "sync failed", e);
        }
    }
}
