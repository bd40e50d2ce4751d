package com.nd.module_cloudalbum.sdk.domain.album;

import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.constant.exceptions.UploadPhotoException;
import com.nd.module_cloudalbum.sdk.cs.CsUploader;
import com.nd.module_cloudalbum.sdk.http.AlbumHttpClient;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Adding photos to an album: a picture already on the content service (its dentry), or a local file
 * that goes to the content service first; the album service keeps the photo with its title and text
 * (and the photo task it was taken for).
 */
public final class PhotoRepository {

    private PhotoRepository() {
    }

    /** The uploaded picture (the local path it came from is not kept) as a photo of the album. */
    public static Photo uploadDentryPhoto(Dentry dentry, String albumId, String localPath, String title, String description,
                                          AlbumOwner owner, PhotoTask photoTask, String bizContextId) throws ResourceException {
        Image image = new Image();
        image.setSrc("dentry://" + dentry.getDentryId());
        Photo photo = new Photo();
        photo.setAlbumId(albumId);
        photo.setImage(image);
        photo.setTitle(title);
        photo.setDescription(description);
        return AlbumHttpClient.uploadPhoto(photo, owner, photoTask, bizContextId);
    }

    /** The local file goes to the content service (under the business context's folder), then into the album. */
    public static Photo uploadPhoto(String albumId, String path, String title, String description, AlbumOwner owner,
                                    PhotoTask photoTask, String bizContextId)
            throws ResourceException, DaoException, UploadPhotoException {
        Dentry dentry = CsUploader.uploadFileSync(path, bizContextId);
        return uploadDentryPhoto(dentry, albumId, path, title, description, owner, photoTask, bizContextId);
    }
}
