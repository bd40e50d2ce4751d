package com.nd.sdp.android.common.ui.gallery.page.image.loader;

import android.graphics.drawable.Drawable;

/** A page view showing a picture: what it shows now. */
public interface ViewAdapter {

    Drawable getCurrentDrawable();
}
