/*
 * Forwards the parsed secondary composition of a pair into its BehaviorSubject. Once the primary
 * has also arrived, the zip pairs them, and the secondary plays after the primary's first repeat.
 */
package com.nd.android.sdp.im.plugin.chat_animation.view;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.subjects.BehaviorSubject;

class SecondaryCompositionListener implements LottieListener<LottieComposition> {

    final AnimationView owner;
    final BehaviorSubject<LottieComposition> subject;

    SecondaryCompositionListener(AnimationView owner, BehaviorSubject<LottieComposition> subject) {
        this.owner = owner;
        this.subject = subject;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onResult(LottieComposition composition) {
        emit(composition);
    }

    public void emit(LottieComposition composition) {
        subject.onNext(composition);
    }
}
