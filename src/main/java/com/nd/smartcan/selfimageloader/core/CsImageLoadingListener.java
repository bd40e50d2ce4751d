package com.nd.smartcan.selfimageloader.core;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.smartcan.selfimageloader.core.assist.CsFailReason;

/**
 * Receives the stages of loading one image into a view.
 */
public interface CsImageLoadingListener {

    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, CsFailReason failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);

    void onLoadingProgress(long totalSize, long downloadSize);
}
