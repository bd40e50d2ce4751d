package com.nd.module_cloudalbum.sdk.c.dao;

import android.content.Context;

import com.nd.module_cloudalbum.sdk.bean.PilotAlbum;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.CloudalbumConfig;

/**
 * Reads a pilot album back from the pilot album database: the album with the banners still shown to the
 * owner (those kept for the album service's address and the biz type).
 */
public final class PilotAlbumLoader {

    private PilotAlbumLoader() {
    }

    /** The month names the banners' period; the database keeps only the current ones, so it selects nothing more. */
    public static PilotAlbumExt loadPilotAlbum(Context context, String pilotAlbumId, AlbumOwner owner, String month,
                                               String bizType) {
        PilotAlbum album = new PilotAlbum();
        album.setPilotAlbumId(pilotAlbumId);
        PilotAlbumExt ext = new PilotAlbumExt();
        ext.setPilotAlbum(album);
        ext.setBanners(PilotBannerDao.getAvailablePilotBannersById(context, pilotAlbumId, owner,
                CloudalbumConfig.INSTANCE.getBaseUrl(), bizType));
        return ext;
    }
}
