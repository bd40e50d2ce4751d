package com.nd.module_cloudalbum.ui.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the album's pictures (a content service address or a local "file://" path) in an image
 * view through the app's image loader, cached in memory and on disk.
 */
public final class ImageUtils {

    private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    private ImageUtils() {
    }

    public static void showImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        ImageLoader loader = ImageLoader.getInstance();
        if (loader.isInited()) {
            loader.displayImage(url, imageView, OPTIONS);
        }
    }
}
