package com.nd.sdp.live.impl.play.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * A bar at the bottom of the screen: it comes up from below and goes back down.
 */
public class BottomPushAnimation extends BaseAnimation {

    private static final long DURATION = 300;

    public BottomPushAnimation(View view, IAnimationListener listener) {
        super(view, listener);
    }

    @Override
    protected Animation createShowAnimation() {
        return slide(1f, 0f);
    }

    @Override
    protected Animation createHideAnimation() {
        return slide(0f, 1f);
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
