package com.nd.sdp.ele.android.video.core.model.rate;

/** A play speed the rate setting offers: the speed and the string naming it. */
public interface IRate {
    float getSpeed();

    int getStrId();
}

