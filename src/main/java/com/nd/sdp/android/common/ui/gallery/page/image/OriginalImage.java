package com.nd.sdp.android.common.ui.gallery.page.image;

import android.net.Uri;
import android.support.annotation.NonNull;

/** A picture that also has its original (full-size) file, shown on the user's asking. */
public class OriginalImage extends GalleryImage {

    @NonNull
    public final Uri originalUri;
    /** The original's size in bytes, -1 when unknown. */
    public final long originSize;

    protected OriginalImage(Uri thumbUri, Uri imageUri, @NonNull Uri originalUri) {
        this(thumbUri, imageUri, originalUri, -1);
    }

    protected OriginalImage(Uri thumbUri, Uri imageUri, @NonNull Uri originalUri, long originSize) {
        super(thumbUri, imageUri);
        this.originalUri = originalUri;
        this.originSize = originSize;
    }
}
