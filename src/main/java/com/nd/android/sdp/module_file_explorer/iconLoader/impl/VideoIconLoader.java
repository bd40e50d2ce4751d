package com.nd.android.sdp.module_file_explorer.iconLoader.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

/**
 * A local video's thumbnail: a frame of the video.
 */
public class VideoIconLoader extends LocalThumbLoader {

    @Override
    protected Drawable makeThumb(Context ctx, String path) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        return bitmap == null ? null : new BitmapDrawable(ctx.getResources(), bitmap);
    }
}
