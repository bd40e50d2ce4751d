package com.nd.sdp.ele.android.video.core.model.rate;

import com.nd.app.factory.goodquestion.R;

/** Plays at 1.0 times the normal speed. */
public class Rate100X implements IRate {
    public static final float RATE = 1.0f;

    @Override
    public float getSpeed() {
        return RATE;
    }

    @Override
    public int getStrId() {
        return R.string.plt_vd_rate_100x;
    }
}

