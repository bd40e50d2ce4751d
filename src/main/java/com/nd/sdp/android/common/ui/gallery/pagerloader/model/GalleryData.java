package com.nd.sdp.android.common.ui.gallery.pagerloader.model;

/** One page of the gallery: a picture, a video or any model a registered binder shows. */
public interface GalleryData<T> {
}
