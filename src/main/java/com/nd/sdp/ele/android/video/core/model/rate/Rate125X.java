package com.nd.sdp.ele.android.video.core.model.rate;

import com.nd.app.factory.goodquestion.R;

/** Plays at 1.25 times the normal speed. */
public class Rate125X implements IRate {
    public static final float RATE = 1.25f;

    @Override
    public float getSpeed() {
        return RATE;
    }

    @Override
    public int getStrId() {
        return R.string.plt_vd_rate_125x;
    }
}

