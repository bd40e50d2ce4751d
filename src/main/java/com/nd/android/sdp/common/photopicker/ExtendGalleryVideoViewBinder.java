package com.nd.android.sdp.common.photopicker;

import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideoViewBinder;

/** The page the picker's large view shows a chosen local video on: the gallery's video page. */
public class ExtendGalleryVideoViewBinder<T extends GalleryVideo> extends GalleryVideoViewBinder<T> {
}
