package com.nd.module_cloudalbum.ui.widget.ImageCrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;

/**
 * Crops a photo picked for the portrait album before it is added: the photo's picture goes to the
 * system's crop page (square), whose answer comes back under the request code.
 */
public final class UCropIntent {

    private UCropIntent() {
    }

    public static void startActivityForResult(Activity activity, Photo photo, PhotoTask photoTask, int requestCode,
                                              boolean isOriginal, String bizContextId) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.parse(photo.getImage().getSrc()), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("album_id", photo.getAlbumId());
        intent.putExtra("isOriginal", isOriginal);
        intent.putExtra("bizContextId", bizContextId);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
