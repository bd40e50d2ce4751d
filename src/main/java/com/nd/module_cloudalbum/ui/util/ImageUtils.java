package com.nd.module_cloudalbum.ui.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadResult;

/**
 * Shows the album's pictures (a content service address or a local "file://" path) in an image
 * view through the app's image loader, cached in memory and on disk; a big picture with a listener that
 * hears its start, progress, end or failure.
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

    /** Hears a big picture's loading (the photo view's loading mark). */
    public interface LoadImageListener {
        void onStart();

        void onException(LoadException e);

        void onFinish(LoadResult result);

        void onProgress(long progress, long total);
    }

    public static void showBigImage(ImageView imageView, String url, final LoadImageListener listener) {
        if (imageView == null) {
            return;
        }
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            return;
        }
        loader.displayImage(url, imageView, OPTIONS, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.onStart();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.onException(new LoadException(String.valueOf(failReason.getType()), failReason.getCause()));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onFinish(new LoadResult.Builder().bitmap(loadedImage).build());
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                listener.onProgress(current, total);
            }
        });
    }
}
