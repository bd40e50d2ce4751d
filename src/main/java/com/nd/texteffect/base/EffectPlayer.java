package com.nd.texteffect.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.nd.texteffect.bean.EffectType;

/**
 * Plays an effect on a view: SHAKE moves it from side to side, ZOOM grows and shrinks it, FLASH
 * blinks it; NORMAL (and an unknown code) ends at once.
 */
public final class EffectPlayer {

    private static final long DURATION = 1500L;

    private EffectPlayer() {
    }

    public static Animator play(View view, int code, final IEffectListener listener) {
        ObjectAnimator animator;
        switch (EffectType.getType(code)) {
            case SHAKE:
                float d = view.getResources().getDisplayMetrics().density * 8;
                animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, -d, d, -d, d, -d, d, 0);
                break;
            case ZOOM:
                animator = ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.6f, 1f, 1.6f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.6f, 1f, 1.6f, 1f));
                break;
            case FLASH:
                animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f, 1f, 0f, 1f, 0f, 1f);
                break;
            default:
                if (listener != null) {
                    listener.effectEnd();
                }
                return null;
        }
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.effectEnd();
                }
            }
        });
        animator.start();
        return animator;
    }
}
