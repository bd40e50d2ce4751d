package com.nd.module_cloudalbum.sdk.domain.share;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.util.ToastUtils;

/**
 * Description : 图集与图片的分享功能
 */

public class ShareHelper {

    /**
     * 分享图集
     *
     * @param context
     * @param album
     * @param catalogId
     * @param albumOwner
     */
    public static void shareAlbum(Context context, Album album, String catalogId, AlbumOwner albumOwner) {
        // A null argument skips sharing without a toast.
        if (context == null || album == null || albumOwner == null) {
            return;
        }

        if (!ShareLauncher.isShareAvailable()) {
            ToastUtils.display(context, R.string.cloudalbum_share_component_is_not_available);
            return;
        }

        String shareImageId = "";
        if (album.getImage() != null && !TextUtils.isEmpty(album.getImage().getSrc())) {
            String src = album.getImage().getSrc();
            shareImageId = src;
            if (src.startsWith("dentry://")) {
                // startsWith guarantees indexOf returns 0 here, so the cut starts right after the
                // scheme.
                int index = src.indexOf("dentry://");
                shareImageId = src.substring(index + "dentry://".length(), src.length());
            }
        }
        String shareTitle = album.getTitle();

        String url = buildAlbumShareUrl(album.getAlbumId(), catalogId, albumOwner);
        // The localized label goes in as the share title and the album title as content; the built
        // link is the cmp URL and no web URL is given.
        ShareLauncher.share(context, shareImageId, context.getString(R.string.cloudalbum_share_album), shareTitle, null, url, null);
    }

    /**
     * 分享图片
     *
     * @param context
     * @param photo
     * @param albumOwner
     */
    public static void sharePhoto(Context context, Photo photo, AlbumOwner albumOwner) {
        // The availability check comes first, so a missing component shows the toast whatever
        // photo was passed.
        if (!ShareLauncher.isShareAvailable()) {
            ToastUtils.display(context, R.string.cloudalbum_share_component_is_not_available);
            return;
        }

        String shareImageId = "";
        if (null != photo) {
            if (null != photo.getImage() && !TextUtils.isEmpty(photo.getImage().getSrc())) {
                String src = photo.getImage().getSrc();
                shareImageId = src;
                if (src.startsWith("dentry://")) {
                    int index = src.indexOf("dentry://");
                    shareImageId = src.substring(index + "dentry://".length(), src.length());
                }
            }
            String shareTitle = photo.getTitle();

            // Without a photo id no link is built and nothing is shared; the album id is optional
            // in the link.
            if (null != photo.getPhotoId() && !TextUtils.isEmpty(photo.getPhotoId())) {
                String url = buildPhotoShareUrl(photo.getPhotoId(), photo.getAlbumId(), albumOwner);
                ShareLauncher.share(context, shareImageId, context.getString(R.string.cloudalbum_share_photo), shareTitle, null, url, null);
            }
        }
    }

    /**
     * 构建图集分享的url
     *
     * @param albumId
     * @param catalogId
     * @param albumOwner
     * @return
     */
    static String buildAlbumShareUrl(String albumId, String catalogId, AlbumOwner albumOwner) {
        StringBuilder stringBuilder;
        // Organisation owners open the _org page; every other owner type opens the regular page.
        if ("OWNER_TYPE_ORG".equals(albumOwner.getType())) {
            stringBuilder = new StringBuilder("cmp://com.nd.social.cloudalbum/" + "cloudalbum_album_page_org");
        } else {
            stringBuilder = new StringBuilder("cmp://com.nd.social.cloudalbum/" + "cloudalbum_album_page");
        }

        // andOr holds the separator for the next parameter, "?" until the owner parameter has been
        // written and "&" afterwards.
        String andOr = "?";
        if (!TextUtils.isEmpty(albumOwner.getUri())) {
            switch (albumOwner.getType()) {
                case "OWNER_TYPE_ORG":
                    stringBuilder.append("?");
                    stringBuilder.append("u").append("=").append("o:").append(albumOwner.getUri());
                    break;

                case "OWNER_TYPE_USER":
                    stringBuilder.append("?");
                    stringBuilder.append("u").append("=").append("u:").append(albumOwner.getUri());
                    break;

                case "OWNER_TYPE_GROUP":
                    stringBuilder.append("?");
                    stringBuilder.append("u").append("=").append("g:").append(albumOwner.getUri());
                    break;

                case "OWNER_TYPE_COMMUNITY":
                    stringBuilder.append("?");
                    stringBuilder.append("u").append("=").append("c:").append(albumOwner.getUri());
                    break;

                default:
                    break;
            }
            andOr = "&";
        }
        // Empty ids are left out, and the separator carried in andOr keeps the first parameter
        // written after "?".
        if (!TextUtils.isEmpty(albumId)) {
            stringBuilder.append(andOr);
            stringBuilder.append("album_id").append("=").append(albumId);
            andOr = "&";
        }
        if (!TextUtils.isEmpty(catalogId)) {
            stringBuilder.append(andOr);
            stringBuilder.append("catalog_id").append("=").append(catalogId);
        }
        return stringBuilder.toString();
    }

    /**
     * 构建原图分享的url
     *
     * @param photoId
     * @param albumId
     * @param albumOwner
     * @return
     */
    static String buildPhotoShareUrl(String photoId, String albumId, AlbumOwner albumOwner) {
        StringBuilder stringBuilder;
        if ("OWNER_TYPE_ORG".equals(albumOwner.getType())) {
            stringBuilder = new StringBuilder("cmp://com.nd.social.cloudalbum/" + "cloudalbum_photo_page_org");
        } else {
            stringBuilder = new StringBuilder("cmp://com.nd.social.cloudalbum/" + "cloudalbum_photo_page");
        }

        String andOr = "?";
        // Same owner encoding as buildAlbumShareUrl, with the photo id written before the album
        // id, e.g. a group owner 7 gives ...cloudalbum_photo_page?u=g:7&photo_id=p1&album_id=a1.
        if (!TextUtils.isEmpty(albumOwner.getUri())) {
            switch (albumOwner.getType()) {
                case "OWNER_TYPE_ORG":
                    stringBuilder.append("?");
                    stringBuilder.append("u").append("=").append("o:").append(albumOwner.getUri());
                    break;

                case "OWNER_TYPE_USER":
                    stringBuilder.append("?");
                    stringBuilder.append("u").append("=").append("u:").append(albumOwner.getUri());
                    break;

                case "OWNER_TYPE_GROUP":
                    stringBuilder.append("?");
                    stringBuilder.append("u").append("=").append("g:").append(albumOwner.getUri());
                    break;

                case "OWNER_TYPE_COMMUNITY":
                    stringBuilder.append("?");
                    stringBuilder.append("u").append("=").append("c:").append(albumOwner.getUri());
                    break;

                default:
                    break;
            }
            andOr = "&";
        }
        if (!TextUtils.isEmpty(photoId)) {
            stringBuilder.append(andOr);
            stringBuilder.append("photo_id").append("=").append(photoId);
            andOr = "&";
        }
        if (!TextUtils.isEmpty(albumId)) {
            stringBuilder.append(andOr);
            stringBuilder.append("album_id").append("=").append(albumId);
        }
        return stringBuilder.toString();
    }
}
