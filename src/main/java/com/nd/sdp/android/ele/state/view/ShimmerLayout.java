package com.nd.sdp.android.ele.state.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Placeholder layout of a loading page; while the animation runs its content pulses.
 */
public class ShimmerLayout extends FrameLayout {

    private ObjectAnimator mAnimator;

    public ShimmerLayout(Context context) {
        super(context);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startShimmerAnimation() {
        if (mAnimator != null) {
            return;
        }
        mAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f);
        mAnimator.setDuration(800);
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.start();
    }

    public void stopShimmerAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
            setAlpha(1f);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }
}
