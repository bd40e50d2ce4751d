package com.nd.sdp.android.common.ui.gallery.page.image.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

/** The gallery's picture loader, on the app's image loader with its disk cache. */
public class GalleryImageLoader {

    private final DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build();

    /** Whether the picture is on this device: its file, or the cached download. */
    public void checkCache(Context context, Uri uri, CheckCallback callback) {
        File file = null;
        if (uri != null) {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
                file = uri.getPath() == null ? null : new File(uri.getPath());
            } else if (ImageLoader.getInstance().isInited() && ImageLoader.getInstance().getDiskCache() != null) {
                file = ImageLoader.getInstance().getDiskCache().get(uri.toString());
            }
        }
        if (file != null && file.exists()) {
            callback.onCacheHit(file);
        } else {
            callback.onChecked(false);
        }
    }

    /** Shows the picture in the view; the callback hears the end. */
    public void displayImage(Uri uri, ImageView imageView, final DisplayCallback callback) {
        ImageLoader.getInstance().displayImage(toLoaderUri(uri), imageView, mOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (callback != null) {
                    Throwable cause = failReason == null ? null : failReason.getCause();
                    callback.onFailed(new Exception(imageUri + " " + (failReason == null ? "" : failReason.getType()), cause));
                }
            }
        });
    }

    public void cancel(ImageView imageView) {
        ImageLoader.getInstance().cancelDisplayTask(imageView);
    }

    private static String toLoaderUri(Uri uri) {
        if (uri.getScheme() == null) {
            return Uri.fromFile(new File(uri.toString())).toString();
        }
        return uri.toString();
    }

    public interface CheckCallback {

        /** Not on the device (isExist false). */
        void onChecked(boolean isExist);

        /** On the device, in this file. */
        void onCacheHit(File file);
    }

    public interface DisplayCallback {

        void onSuccess();

        void onFailed(Exception e);
    }
}
