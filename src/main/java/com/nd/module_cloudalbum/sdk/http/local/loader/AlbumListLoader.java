package com.nd.module_cloudalbum.sdk.http.local.loader;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.AlbumHttpClient;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetAlbums;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

/**
 * The local mode's album pages (see {@link com.nd.module_cloudalbum.sdk.http.local.ApiModeManager}):
 * without the device's copy in this build, a page is read from the service.
 */
public class AlbumListLoader {

    private final String mBizContextId;

    public AlbumListLoader(String bizContextId) {
        mBizContextId = bizContextId;
    }

    public List<Album> load(List<String> catalogIds, int startIndex, int size, AlbumOwner owner, boolean fromLocal)
            throws ResourceException {
        ResultGetAlbums result = AlbumHttpClient.getAlbumsByCategories(catalogIds, null, startIndex, size, owner, mBizContextId);
        return result == null ? null : result.getItems();
    }
}
