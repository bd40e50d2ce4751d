package com.nd.module_cloudalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.http.AlbumHttpClient;
import com.nd.module_cloudalbum.sdk.http.CloudalbumConfig;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetAlbums;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.CloudAlbumStandIn;
import standin.StandInServer;

/**
 * The cloud album component that the app factory created at start hands the album service client
 * its address; albums and photos through that client against the stand-in album service.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudalbumComponentTest {

    @Test
    public void albumsListedAndPhotoUploaded() throws Exception {
        assertTrue(AppFactory.instance().getComponent("com.nd.social.cloudalbum") instanceof CloudalbumComponent);
        assertEquals("https://im-album.apps.example/v0.1", CloudalbumConfig.INSTANCE.getBaseUrl());
        assertEquals("im_album", CloudalbumConfig.INSTANCE.getCsServerName());

        StandInServer server = StandInServer.start();
        CloudAlbumStandIn service = CloudAlbumStandIn.install(server);
        String holidayId = service.putAlbum("Holiday");
        CloudalbumConfig.INSTANCE.init(server.baseUrl() + CloudAlbumStandIn.PATH, "im_album");

        Album created = new Album();
        created.setTitle("Class trip");
        created = AlbumHttpClient.createAlbum(created, null, null);
        List<Album> albums = AlbumHttpClient.getAlbums(null, null, null, null, null).getItems();
        assertEquals(2, albums.size());
        assertEquals("Holiday", albums.get(0).getTitle());
        assertEquals("Class trip", albums.get(1).getTitle());
        ResultGetAlbums one = AlbumHttpClient.getAlbums(holidayId, null, null, null, null);
        assertEquals(1, one.getItems().size());

        Photo photo = new Photo();
        photo.setAlbumId(created.getAlbumId());
        Photo uploaded = AlbumHttpClient.uploadPhoto(photo, null, null, null);
        assertEquals(1, service.photoCount(created.getAlbumId()));
        List<PhotoExt> photos = AlbumHttpClient.getPhotoExts(created.getAlbumId(), null, null, null, 0, 20, null, null)
                .getItems();
        assertEquals(1, photos.size());
        assertEquals(uploaded.getPhotoId(), photos.get(0).getPhoto().getPhotoId());
        assertEquals(0, service.photoCount(holidayId));
    }

    @Test
    public void albumsAskedByCategoryAndCatalogCarryBothFilters() throws Exception {
        StandInServer server = StandInServer.start();
        CloudAlbumStandIn.install(server);
        String addressBefore = CloudalbumConfig.INSTANCE.getBaseUrl();
        CloudalbumConfig.INSTANCE.init(server.baseUrl() + CloudAlbumStandIn.PATH, "im_album");
        try {
            AlbumHttpClient.getAlbums(null, "2", "c7", null, null);
            List<StandInServer.Request> asked = server.requests(CloudAlbumStandIn.PATH + "/albums");
            assertEquals("category=2&catalog_id=c7", asked.get(asked.size() - 1).query);
        } finally {
            CloudalbumConfig.INSTANCE.init(addressBefore, "im_album");
        }
    }

    @Test
    public void timeShownByHowLongAgo() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        assertEquals("Just now", CommonUtils.format2HumanTime(context, now - 59_000));
        assertEquals("2 minutes ago", CommonUtils.format2HumanTime(context, now - 125_000));
        // a time to come shows as now
        assertEquals("Just now", CommonUtils.format2HumanTime(context, now + 3_600_000));
    }
}
