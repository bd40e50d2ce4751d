/*
 * A playback-rate entry for double speed. getSpeed returns the constant 2.0, and getStrId returns
 * the string resource used as its label.
 */
package com.nd.sdp.android.efv.plugin.model;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.ele.android.video.core.model.rate.IRate;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 播放速率200X的实现
 */
public class Rate200X implements IRate {
    public static final float RATE = 2.0f;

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
