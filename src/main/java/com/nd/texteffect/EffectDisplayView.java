package com.nd.texteffect;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.texteffect.base.EffectPlayer;
import com.nd.texteffect.base.IEffectListener;

/**
 * Shows an effect text message: the text, played with the message's effect once it is set.
 */
public class EffectDisplayView extends FrameLayout {

    private final TextView mText;
    private IEffectListener mListener;
    private Animator mAnimator;

    public EffectDisplayView(Context context) {
        this(context, null);
    }

    public EffectDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setEffectListener(IEffectListener listener) {
        mListener = listener;
    }

    /** Shows the text and plays the effect of the code on it. */
    public void setEffectView(int code, String text) {
        mText.setText(text);
        if (mAnimator != null) {
            mAnimator.cancel();
            mText.setAlpha(1f);
            mText.setScaleX(1f);
            mText.setScaleY(1f);
            mText.setTranslationX(0f);
            mText.setTranslationY(0f);
        }
        mAnimator = EffectPlayer.play(mText, code, mListener);
    }
}
