package com.nd.module_cloudalbum.sdk.http.sync.loader;

import android.util.Log;

import com.nd.module_cloudalbum.sdk.http.local.ApiModeManager;

/**
 * Brings the device's copy of the album list up to date (after a portrait is added or deleted). The
 * copy is kept only in the local mode ({@link ApiModeManager}), which this build has off: then there
 * is nothing to bring up to date.
 */
public class AlbumListLoader {

    public AlbumListLoader(String bizContextId) {
    }

    public void sync() {
        if (ApiModeManager.getInstance().isEnabled()) {
            Log.w("AlbumListLoader", "the local copy's album tables are not in this build");
        }
    }
}
