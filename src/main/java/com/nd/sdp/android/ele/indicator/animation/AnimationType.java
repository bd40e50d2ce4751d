package com.nd.sdp.android.ele.indicator.animation;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * <p>
 * AnimationType contains all the animation types used for animating the pager indicator.
 */

public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM;

    AnimationType() {
        // Boolean.FALSE unboxes to false, so this branch never runs; it only keeps a reference to
        // ImAppFix.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
