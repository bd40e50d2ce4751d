/*
 * A playback-rate entry for three-quarter speed. getSpeed returns the constant 0.75, and getStrId
 * returns the string resource used as its label.
 */
package com.nd.sdp.android.efv.plugin.model;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 播放速率75X的实现
 */
public class Rate75X implements IRate {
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
