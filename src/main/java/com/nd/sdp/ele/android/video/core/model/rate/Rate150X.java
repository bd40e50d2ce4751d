package com.nd.sdp.ele.android.video.core.model.rate;

import com.nd.app.factory.goodquestion.R;

/** Plays at 1.5 times the normal speed. */
public class Rate150X implements IRate {
    public static final float RATE = 1.5f;

    @Override
    public float getSpeed() {
        return RATE;
    }

    @Override
    public int getStrId() {
        return R.string.plt_vd_rate_150x;
    }
}

