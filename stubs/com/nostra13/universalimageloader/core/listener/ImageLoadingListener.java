/*
 * Stand-in for ImageLoadingListener of the content service's build of universal-image-loader (not
 * on Maven Central): universal-image-loader 1.9.5's listener plus the fork's onLoadingProgress
 * (the IM's image loaders pass it on). The 1.9.5 loader reports progress through
 * ImageLoadingProgressListener only, so it never calls onLoadingProgress.
 */
package com.nostra13.universalimageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

public interface ImageLoadingListener {

    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);

    default void onLoadingProgress(long current, long total) {
    }
}
