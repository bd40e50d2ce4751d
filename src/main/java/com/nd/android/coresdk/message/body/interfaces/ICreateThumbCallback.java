/*
 * Hook that VideoBody gets from the extension service to create thumbnails and compressed videos
 * for image and video bodies.
 */
package com.nd.android.coresdk.message.body.interfaces;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.File;

/**
 * 用于在构造FileBody时，生成图片和视频类消息的缩略图的callback
 */
public interface ICreateThumbCallback {
    File createThumbFile(@NonNull Context ctx, @NonNull Uri uri, @NonNull String mimeType);

    /**
     * VideoBody passes a cache path and uploads the returned file.
     */
    File compressVideoFile(@NonNull Context ctx, @NonNull Uri uri, @NonNull String compressedFilePath);
}
