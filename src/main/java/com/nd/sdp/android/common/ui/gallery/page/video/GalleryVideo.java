package com.nd.sdp.android.common.ui.gallery.page.video;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.nd.sdp.android.common.ui.gallery.page.video.loader.IGalleryVideoLoader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import rx.Observable;

/** A video page: its cover picture and the video. */
public abstract class GalleryVideo implements GalleryData<GalleryVideo> {

    @Nullable
    public final Uri thumbUri;
    public final Uri originVideoUri;

    protected GalleryVideo(@Nullable Uri thumbUri, Uri videoUri) {
        this.thumbUri = thumbUri;
        this.originVideoUri = videoUri;
    }

    /** The address the player plays, once the video can be played. */
    public abstract Observable<Uri> getPlayUri(Context context, IGalleryVideoLoader.Callback callback);
}
