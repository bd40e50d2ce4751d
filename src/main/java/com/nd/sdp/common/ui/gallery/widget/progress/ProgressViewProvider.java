package com.nd.sdp.common.ui.gallery.widget.progress;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

/**
 * Makes the progress view that the gallery shows while a picture loads. An app names its own
 * provider in a manifest meta-data entry whose value is "NDGalleryProgresView".
 */
public interface ProgressViewProvider {
    /**
     * @return a new progress view
     */
    @NonNull
    IProgressView get(Context context);

    /**
     * @return where the progress view goes in the picture's frame
     */
    @NonNull
    FrameLayout.LayoutParams getLayoutParams();
}
