/*
 * Playback rate option for 0.75x speed, pairing the speed value with the string resource used as
 * its label.
 */
package com.nd.sdp.android.activityframe.video.plugin.model;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 0.75倍速
 */
public class Rate75X implements IRate {

    /**
     * Public constant, so other code can compare a chosen speed with 0.75x without creating an
     * instance.
     */
    public static final float RATE = 0.75f;

    public Rate75X() {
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
        return R.string.efv_play_rate_75X;
    }
}
