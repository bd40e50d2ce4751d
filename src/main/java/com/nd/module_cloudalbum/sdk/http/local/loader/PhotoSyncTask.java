package com.nd.module_cloudalbum.sdk.http.local.loader;

import android.content.Context;

import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.AlbumHttpClient;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetTimeLine;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.core.restful.ResourceException;

/**
 * The local mode's time line (see {@link com.nd.module_cloudalbum.sdk.http.local.ApiModeManager}):
 * without the device's copy in this build, the time line between the two times is read from the service.
 */
public class PhotoSyncTask {

    private final String mBizContextId;

    public PhotoSyncTask(String bizContextId) {
        mBizContextId = bizContextId;
    }

    public ResultGetTimeLine sync(Context context, String beginTime, String endTime, AlbumOwner owner, boolean fromLocal)
            throws DaoException {
        try {
            return AlbumHttpClient.getTimeLine(beginTime, endTime, "true", owner, mBizContextId);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }
}
