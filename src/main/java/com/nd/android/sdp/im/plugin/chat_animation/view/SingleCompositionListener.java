/*
 * Plays a composition loaded from the app assets once, fitted to the screen width.
 * playAssetAnimation has already cancelled the previous play and cleared the image delegate, so
 * images come from the assets folder.
 */
package com.nd.android.sdp.im.plugin.chat_animation.view;

import android.view.View;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.nd.sdp.imapp.fix.ImAppFix;

class SingleCompositionListener implements LottieListener<LottieComposition> {
    final AnimationView owner;

    SingleCompositionListener(AnimationView owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onResult(LottieComposition composition) {
        applyComposition(composition);
    }

    /**
     * A null composition is ignored. The play ends in AnimatorCallback.onAnimationEnd, which hides
     * the view.
     */
    public void applyComposition(LottieComposition composition) {
        if (composition == null) {
            return;
        }
        owner.lottieView.setComposition(composition);
        owner.setLottieViewScale(composition);
        owner.lottieView.setProgress(0);
        owner.lottieView.loop(false);
        owner.lottieView.setVisibility(View.VISIBLE);
        owner.lottieView.playAnimation();
    }
}
