/*
 * Extends the long-click item contract with an onClick variant that also receives the gallery's
 * GalleryData for the pressed image, which may be null.
 */
package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import java.io.File;

/**
 * 依赖gallery 结构体的item
 */
public interface IExLongClickItem extends ILongClickItem {
    void onClick(@NonNull Context context, @NonNull String imageUrl, @NonNull File file, @Nullable Bitmap bmp, @Nullable GalleryData galleryData);
}
