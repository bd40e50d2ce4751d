package com.nd.sdp.android.common.ui.gallery.page.image.loader;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Holds the gallery's picture loader; sets the app's image loader up if nothing has yet. */
public final class GalleryImageLoaderManager {

    private static GalleryImageLoaderManager sInstance;

    private final GalleryImageLoader mGalleryImageLoader = new GalleryImageLoader();

    private GalleryImageLoaderManager() {
    }

    public static synchronized GalleryImageLoaderManager getInstance(Context context) {
        if (!ImageLoader.getInstance().isInited() && context != null) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext()).build());
        }
        if (sInstance == null) {
            sInstance = new GalleryImageLoaderManager();
        }
        return sInstance;
    }

    public GalleryImageLoader getGalleryImageLoader() {
        return mGalleryImageLoader;
    }
}
