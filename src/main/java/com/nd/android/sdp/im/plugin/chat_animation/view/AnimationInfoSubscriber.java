/*
 * Receives mapped AnimationData on the main thread and passes it to
 * AnimationView.playAnimationData. A null item is skipped and errors are only printed, so a failed
 * load plays nothing.
 */
package com.nd.android.sdp.im.plugin.chat_animation.view;

import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Subscriber;

class AnimationInfoSubscriber extends Subscriber<AnimationView.AnimationData> {

    final AnimationView owner;

    AnimationInfoSubscriber(AnimationView owner) {
        this.owner = owner;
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
    public void onNext(AnimationView.AnimationData info) {
        showAnimation(info);
    }

    public void showAnimation(AnimationView.AnimationData info) {
        if (info == null) {
            return;
        }
        owner.playAnimationData(info);
    }
}
