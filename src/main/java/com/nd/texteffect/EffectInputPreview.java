package com.nd.texteffect;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.texteffect.base.EffectPlayer;

/**
 * Above the chat's input bar: the text being typed, played with the effect chosen for it.
 */
public class EffectInputPreview extends FrameLayout {

    private final TextView mText;
    private Animator mAnimator;

    public EffectInputPreview(Context context) {
        this(context, null);
    }

    public EffectInputPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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
        mAnimator = EffectPlayer.play(mText, code, null);
    }
}
