/*
 * Receives the primary and secondary compositions of a pair once both have parsed. It starts the
 * primary, looping, with images taken from primaryBitmaps.
 */
package com.nd.android.sdp.im.plugin.chat_animation.view;

import android.support.v4.util.Pair;
import android.view.View;

import com.airbnb.lottie.LottieComposition;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Subscriber;

class CompositionPairSubscriber extends Subscriber<Pair<LottieComposition, LottieComposition>> {
    final AnimationView owner;
    final AnimationView.AnimationData data;

    CompositionPairSubscriber(AnimationView owner, AnimationView.AnimationData data) {
        this.owner = owner;
        this.data = data;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCompleted() {
        // nothing to do
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(Pair<LottieComposition, LottieComposition> pair) {
        showComposition(pair);
    }

    /**
     * When both compositions are present, it stores the data in the view tag and queues the
     * secondary in pendingComposition; AnimatorCallback reads both on the first repeat. A null in
     * either slot clears locked, since nothing will play. The scale is reset to 1 before the new
     * composition is set, and setLottieViewScale then fits it to the screen.
     */
    public void showComposition(Pair<LottieComposition, LottieComposition> pair) {
        if (pair.first != null && pair.second != null) {
            owner.lottieView.cancelAnimation();
            owner.lottieView.setScale(1);
            owner.lottieView.setImageAssetDelegate(new PairAssetDelegate(this));
            owner.lottieView.setComposition(pair.first);
            owner.setLottieViewScale(pair.first);
            owner.lottieView.setProgress(0);
            owner.lottieView.loop(true);
            owner.lottieView.setTag(R.id.im_chat_animation_tag_animation_info, data);
            owner.lottieView.setVisibility(View.VISIBLE);
            owner.lottieView.playAnimation();
            owner.pendingComposition = pair.second;
        } else {
            owner.locked = false;
        }
    }
}
