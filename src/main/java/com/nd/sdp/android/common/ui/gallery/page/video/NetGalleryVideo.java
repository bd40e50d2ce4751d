package com.nd.sdp.android.common.ui.gallery.page.video;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.sdp.android.common.ui.gallery.page.video.loader.IGalleryVideoLoader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.Preconditions;

import rx.Observable;

/** A video on the network: the player streams it from its address. */
public class NetGalleryVideo extends GalleryVideo {

    protected NetGalleryVideo(@Nullable Uri thumbUri, Uri videoUri) {
        super(thumbUri, videoUri);
    }

    public static NetGalleryVideo newVideo(@Nullable Uri thumbUri, @NonNull Uri videoUri) {
        Preconditions.checkNotNull(videoUri, "Video Uri cannot be null");
        return new NetGalleryVideo(thumbUri, videoUri);
    }

    @Override
    public Observable<Uri> getPlayUri(Context context, IGalleryVideoLoader.Callback callback) {
        return Observable.just(originVideoUri);
    }
}
