package com.nd.sdp.android.common.ui.gallery.page.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.ViewAdapter;

/** The zoomable picture of a gallery page. */
public class GalleryImageView extends GestureImageView implements ViewAdapter {

    public GalleryImageView(Context context) {
        super(context);
    }

    public GalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Drawable getCurrentDrawable() {
        return getDrawable();
    }
}
