package com.nd.android.sdp.module_file_explorer.iconLoader.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

/** A video file's thumbnail: a frame of the local video. */
public class VideoIconLoader extends BitmapIconLoader {

    @Override
    protected Drawable makeThumbnail(Context context, String path) {
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        return frame == null ? null : new BitmapDrawable(context.getResources(), frame);
    }
}
