/*
 * Plays one composition once, after it parses from the primary JSON file of a loaded
 * AnimationData. It fits the composition to the screen width and wires up the config's layer
 * clicks.
 */
package com.nd.android.sdp.im.plugin.chat_animation.view;

import android.view.View;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.nd.sdp.imapp.fix.ImAppFix;

class DataCompositionListener implements LottieListener<LottieComposition> {

    final AnimationView owner;
    final AnimationView.AnimationData data;

    DataCompositionListener(AnimationView owner, AnimationView.AnimationData data) {
        this.owner = owner;
        this.data = data;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onResult(LottieComposition composition) {
        applyComposition(composition);
    }

    /**
     * A null composition is ignored. Cancelling first stops any current play, and the scale
     * returns to 1 before setLottieViewScale computes the screen fit. Images come from a
     * DataAssetDelegate built on this listener.
     */
    public void applyComposition(LottieComposition composition) {
        if (composition == null) {
            return;
        }

        owner.lottieView.cancelAnimation();
        owner.lottieView.setScale(1);
        owner.lottieView.setImageAssetDelegate(new DataAssetDelegate(this));
        owner.lottieView.setComposition(composition);
        owner.setLottieViewScale(composition);
        owner.lottieView.setProgress(0);
        owner.lottieView.loop(false);
        owner.applyLayerClicks(data.config);
        owner.lottieView.setVisibility(View.VISIBLE);
        owner.lottieView.playAnimation();
    }
}
