package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import com.alexvasilkov.gestures.transition.GestureTransitions;

/** Makes the transition between the page's thumbnails and the full-screen gallery's pages. */
public interface TransitionCreator {

    GestureTransitions<Integer> getTransitions(GalleryPager galleryPager);
}
