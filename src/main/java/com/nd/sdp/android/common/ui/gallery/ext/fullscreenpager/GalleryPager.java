package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The full-screen gallery's pager (one picture or video a page). */
public class GalleryPager extends ViewPager {

    public GalleryPager(Context context) {
        super(context);
    }

    public GalleryPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
