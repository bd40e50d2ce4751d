/*
 * Plays the PetalInfo chosen by playFirstAvailable on the main thread, either as a bundled Lottie
 * animation or as falling petals.
 */
package com.nd.android.sdp.im.plugin.chat_animation.view;

import android.text.TextUtils;

import com.nd.android.sdp.im.plugin.chat_animation.lift.PetalInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Subscriber;

class PetalInfoSubscriber extends Subscriber<PetalInfo> {
    final AnimationView owner;

    PetalInfoSubscriber(AnimationView owner) {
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
    public void onNext(PetalInfo info) {
        handleInfo(info);
    }

    /**
     * A non-empty Lottie JSON path wins: petals stop and the asset animation loads using the
     * info's image asset folder. Otherwise any Lottie play is reset and petals start from this
     * info.
     */
    public void handleInfo(PetalInfo info) {
        String json = info.getLottieJsonPath();
        if (!TextUtils.isEmpty(json)) {
            owner.stopPetals();
            owner.playAssetAnimation(info.getImageAsset(), json);
        } else {
            owner.resetAnimation();
            owner.startPetals(info);
        }
    }
}
