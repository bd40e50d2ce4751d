/*
 * Playback rate option for 2x speed, pairing the speed value with the string resource used as its
 * label.
 */
package com.nd.sdp.android.activityframe.video.plugin.model;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 2倍速
 */
public class Rate200X implements IRate {

    /**
     * Public constant, so other code can compare a chosen speed with 2x without creating an
     * instance.
     */
    public static final float RATE = 2f;

    public Rate200X() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public float getSpeed() {
        return RATE;
    }

    @Override
    public int getStrId() {
        return R.string.efv_play_rate_200X;
    }
}
