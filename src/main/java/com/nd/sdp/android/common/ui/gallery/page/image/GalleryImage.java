package com.nd.sdp.android.common.ui.gallery.page.image;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.Preconditions;

/** A picture page: its thumbnail (shown while the picture loads) and the picture. */
public class GalleryImage implements GalleryData<GalleryImage> {

    @Nullable
    public final Uri thumbUri;
    @NonNull
    public final Uri uri;

    protected GalleryImage(@Nullable Uri thumbUri, @NonNull Uri imageUri) {
        this.thumbUri = thumbUri;
        this.uri = imageUri;
    }

    public static GalleryImage newImage(@Nullable Uri thumbUri, @NonNull Uri imageUri) {
        Preconditions.checkNotNull(imageUri, "Image Uri cannot be null");
        return new GalleryImage(thumbUri, imageUri);
    }
}
