/*
 * Fades a view in or out by first forcing its alpha to the opposite end, then animating to the
 * target alpha over 300 ms with an accelerating curve; the animation starts at once and the method
 * returns without waiting.
 */
package com.nd.android.sdp.common.photoviewpager.utils;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 动画工具类 控制view渐隐/渐显
 */
public final class AnimateUtils {

    /**
     * 渐变动画时长
     */
    private static final int ANIMATION_DURATION = 300;

    public AnimateUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    /**
     * 逐渐显示view
     */
    public static void fadeInView(View view) {
        if (view != null) {
            // Resetting alpha to 0 first makes the fade always start fully transparent, even if
            // the view was partly faded.
            view.setAlpha(0);
            view.animate().alpha(1).setDuration(ANIMATION_DURATION)
                    .setInterpolator(new AccelerateInterpolator()).start();
        }
    }
    
    /**
     * 逐渐隐藏view
     */
    public static void fadeOutView(View view) {
        view.setAlpha(1);
        view.animate().alpha(0).setDuration(ANIMATION_DURATION)
                .setInterpolator(new AccelerateInterpolator()).start();
    }
}
