/*
 * Listens to the Lottie view's animator. It shows the view when play starts, and hides it and
 * clears AnimationView.locked on end or cancel. On a repeat it switches a looping primary over to
 * the queued secondary composition.
 */
package com.nd.android.sdp.im.plugin.chat_animation.view;

import android.animation.Animator;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

class AnimatorCallback implements Animator.AnimatorListener {

    final AnimationView owner;

    AnimatorCallback(AnimationView owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.lottieView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.lottieView.setVisibility(View.GONE);
        owner.locked = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.lottieView.setVisibility(View.GONE);
        owner.locked = false;
    }

    /**
     * The primary of a pair is set to loop, so its first repeat is the hand-off point. The
     * AnimationData that CompositionPairSubscriber stored in the view tag supplies layer clicks
     * and the secondary bitmaps. The tag is cleared so a later repeat cannot reuse it, and without
     * it the pending composition is dropped.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {
        if (owner.pendingComposition == null) {
            return;
        }

        Object obj = owner.lottieView.getTag(R.id.im_chat_animation_tag_animation_info);
        AnimationView.AnimationData info = null;
        if (obj instanceof AnimationView.AnimationData) {
            info = (AnimationView.AnimationData) obj;
            owner.lottieView.setTag(R.id.im_chat_animation_tag_animation_info, null);
        }

        if (info == null) {
            owner.pendingComposition = null;
            return;
        }
        owner.applyLayerClicks(info.config);
        owner.lottieView.setImageAssetDelegate(new CachedAssetDelegate(this, info));
        // The secondary plays once, so its end reaches onAnimationEnd, which unlocks the view.
        owner.lottieView.loop(false);
        owner.lottieView.setProgress(0);
        owner.lottieView.setComposition(owner.pendingComposition);
        owner.setLottieViewScale(owner.pendingComposition);
        owner.lottieView.setVisibility(View.VISIBLE);
        owner.lottieView.playAnimation();
        owner.pendingComposition = null;
    }
}
