package com.nd.module_cloudalbum.sdk.domain.share;

import static org.junit.Assert.assertEquals;

import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.util.JsonUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The addresses a shared album or photo opens: the owner's kind decides the page and the letter
 * before the owner's id.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Test
    public void shareAddressesByOwner() throws Exception {
        AlbumOwner group = owner("OWNER_TYPE_GROUP", "42");
        assertEquals("cmp://com.nd.social.cloudalbum/cloudalbum_album_page?u=g:42&album_id=7&catalog_id=3",
                ShareHelper.buildAlbumShareUrl("7", "3", group));
        assertEquals("cmp://com.nd.social.cloudalbum/cloudalbum_photo_page_org?u=o:9&photo_id=5&album_id=7",
                ShareHelper.buildPhotoShareUrl("5", "7", owner("OWNER_TYPE_ORG", "9")));
        // no owner id: the album alone
        assertEquals("cmp://com.nd.social.cloudalbum/cloudalbum_album_page?album_id=7",
                ShareHelper.buildAlbumShareUrl("7", null, owner("OWNER_TYPE_USER", null)));
    }

    private static AlbumOwner owner(String type, String uri) throws Exception {
        return (AlbumOwner) JsonUtils2.fromJson("{\"type\":\"" + type + "\""
                + (uri == null ? "" : ",\"uri\":\"" + uri + "\"") + "}", AlbumOwner.class);
    }
}
