package com.nd.sdp.android.common.ui.gallery.page.video;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.sdp.android.common.ui.gallery.page.video.loader.IGalleryVideoLoader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.Preconditions;

import rx.Observable;

/** A video on this device: played from its file. */
public class LocalGalleryVideo extends GalleryVideo {

    protected LocalGalleryVideo(Uri videoUri) {
        super(null, videoUri);
    }

    protected LocalGalleryVideo(Uri videoUri, @Nullable Uri thumbUri) {
        super(thumbUri, videoUri);
    }

    public static LocalGalleryVideo newLocalVideo(@NonNull Uri videoUri) {
        Preconditions.checkNotNull(videoUri, "Video Uri cannot be null");
        return new LocalGalleryVideo(videoUri);
    }

    public static LocalGalleryVideo newLocalVideo(@Nullable Uri thumbUri, @NonNull Uri videoUri) {
        Preconditions.checkNotNull(videoUri, "Video Uri cannot be null");
        return new LocalGalleryVideo(videoUri, thumbUri);
    }

    @Override
    public Observable<Uri> getPlayUri(Context context, IGalleryVideoLoader.Callback callback) {
        return Observable.just(originVideoUri);
    }
}
