/*
 * Combines the two compositions emitted by the zip into one Pair for CompositionPairSubscriber.
 */
package com.nd.android.sdp.im.plugin.chat_animation.view;

import android.support.v4.util.Pair;

import com.airbnb.lottie.LottieComposition;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Func2;

class PairZipper implements Func2<LottieComposition, LottieComposition, Pair<LottieComposition, LottieComposition>> {

    final AnimationView owner;

    PairZipper(AnimationView owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Pair<LottieComposition, LottieComposition> call(LottieComposition composition, LottieComposition composition2) {
        return createPair(composition, composition2);
    }

    /**
     * Order matters: first is the primary, which plays looped, and second is the secondary, which
     * is queued for the hand-off. Swapping them swaps which file plays first.
     */
    public Pair<LottieComposition, LottieComposition> createPair(LottieComposition primary, LottieComposition composition) {
        return Pair.create(primary, composition);
    }
}
