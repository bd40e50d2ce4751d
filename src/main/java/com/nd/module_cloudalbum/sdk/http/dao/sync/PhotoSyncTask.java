package com.nd.module_cloudalbum.sdk.http.dao.sync;

import com.nd.module_cloudalbum.sdk.http.local.ApiModeManager;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Brings the device's copy of the time line up to date after a change (an upload). The copy is kept only
 * in the local mode ({@link ApiModeManager}), which this build has off: then there is nothing to bring up
 * to date.
 */
public class PhotoSyncTask {

    public PhotoSyncTask(String bizContextId) {
    }

    public void sync() throws DaoException {
        if (!ApiModeManager.getInstance().isEnabled()) {
            return;
        }
        throw new DaoException(0, "the local copy's tables are not in this build");
    }
}
