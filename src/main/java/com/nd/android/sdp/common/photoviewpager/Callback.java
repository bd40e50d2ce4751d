package com.nd.android.sdp.common.photoviewpager;

import android.widget.ImageView;

/**
 * Gives the photo view pager the view that showed an item's preview (the opening animation starts
 * from it).
 */
public interface Callback {

    ImageView getPreviewView(String url);
}
