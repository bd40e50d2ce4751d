package com.nd.module_cloudalbum.sdk.http.local.loader;

import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.AlbumHttpClient;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPilotAlbumList;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;

/**
 * The local mode's pilot albums (see {@link com.nd.module_cloudalbum.sdk.http.local.ApiModeManager}):
 * without the device's copy in this build, they are read from the service.
 */
public class PilotAlbumLoader {

    private final String mBizContextId;

    public PilotAlbumLoader(String bizContextId) {
        mBizContextId = bizContextId;
    }

    public ArrayList<PilotAlbumExt> load(String pilotAlbumId, AlbumOwner owner, boolean lazy) throws ResourceException {
        ResultGetPilotAlbumList result = AlbumHttpClient.getPilotAlbums(pilotAlbumId, owner, mBizContextId);
        return result == null ? null : result.getItems();
    }
}
