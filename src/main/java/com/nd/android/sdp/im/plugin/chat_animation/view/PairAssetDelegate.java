/*
 * Serves the primary composition of a pair its images from primaryBitmaps of the subscriber's
 * AnimationData, looked up by file name. An unknown name or a failed load gives null.
 */
package com.nd.android.sdp.im.plugin.chat_animation.view;

import android.graphics.Bitmap;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.nd.sdp.imapp.fix.ImAppFix;

class PairAssetDelegate implements ImageAssetDelegate {
    final CompositionPairSubscriber subscriber;

    PairAssetDelegate(CompositionPairSubscriber subscriber) {
        this.subscriber = subscriber;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Bitmap fetchBitmap(LottieImageAsset asset) {
        return subscriber.data.primaryBitmaps.get(asset.getFileName());
    }
}
