package com.nd.sdp.live.impl.play.anim;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

/**
 * Slides a bar of the play screen in ({@link #show()}) and out ({@link #hide()}). A bar shown
 * hides itself after {@link #AUTO_HIDE_MILLIS}, unless the listener's breakWhenHide says to keep
 * it (the keyboard is up); the listener hears the slides and the end of an automatic hide.
 */
public abstract class BaseAnimation {

    /** How long a shown bar stays before it hides by itself. */
    public static final long AUTO_HIDE_MILLIS = 5000;

    public interface IAnimationListener {
        void onAnimationStart(Animation animation);

        void onAnimationEnd(Animation animation);

        void onAutoHideFinish();

        boolean breakWhenHide();
    }

    protected final View mView;
    protected final IAnimationListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Animation mRunning;
    private boolean mHiding;
    private final Runnable mAutoHide = new Runnable() {
        @Override
        public void run() {
            if (mListener != null && mListener.breakWhenHide()) {
                return;
            }
            hide();
            if (mListener != null) {
                mListener.onAutoHideFinish();
            }
        }
    };

    protected BaseAnimation(View view, IAnimationListener listener) {
        mView = view;
        mListener = listener;
    }

    /** The slide that brings the bar in. */
    protected abstract Animation createShowAnimation();

    /** The slide that takes the bar out. */
    protected abstract Animation createHideAnimation();

    public void show() {
        mHandler.removeCallbacks(mAutoHide);
        if (mView.getVisibility() != View.VISIBLE || mHiding) {
            mView.setVisibility(View.VISIBLE);
            start(createShowAnimation(), View.VISIBLE);
        }
        mHandler.postDelayed(mAutoHide, AUTO_HIDE_MILLIS);
    }

    public void hide() {
        mHandler.removeCallbacks(mAutoHide);
        if (mView.getVisibility() == View.VISIBLE) {
            start(createHideAnimation(), View.GONE);
        }
    }

    private void start(Animation animation, final int endVisibility) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mListener != null) {
                    mListener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animation == mRunning) {
                    mRunning = null;
                    mHiding = false;
                    mView.setVisibility(endVisibility);
                }
                if (mListener != null) {
                    mListener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mRunning = animation;
        mHiding = endVisibility == View.GONE;
        mView.clearAnimation();
        mView.startAnimation(animation);
    }
}
