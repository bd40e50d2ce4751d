/*
 * Serves the secondary composition its images from AnimationData.secondaryBitmaps, looked up by
 * the image asset file name. A name missing from the map, or an image that failed to load, yields
 * null.
 */
package com.nd.android.sdp.im.plugin.chat_animation.view;

import android.graphics.Bitmap;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.nd.sdp.imapp.fix.ImAppFix;

class CachedAssetDelegate implements ImageAssetDelegate {
    final AnimatorCallback parentCallback;
    final AnimationView.AnimationData data;

    CachedAssetDelegate(AnimatorCallback parentCallback, AnimationView.AnimationData data) {
        this.parentCallback = parentCallback;
        this.data = data;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Bitmap fetchBitmap(LottieImageAsset asset) {
        return data.secondaryBitmaps.get(asset.getFileName());
    }
}
