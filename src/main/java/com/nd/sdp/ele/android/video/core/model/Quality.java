package com.nd.sdp.ele.android.video.core.model;

import com.nd.app.factory.goodquestion.R;

/** The qualities a video comes in, by id from the lowest; AUTO lets the player choose. */
public enum Quality {
    AUTO(0, R.string.plt_vd_quality_auto),
    Low(1, R.string.plt_vd_quality_low),
    Smooth(2, R.string.plt_vd_quality_smooth),
    Standard(3, R.string.plt_vd_quality_standard),
    HD(4, R.string.plt_vd_quality_hd),
    SD(5, R.string.plt_vd_quality_sd);

    private final int mId;
    private final int mResourceId;

    Quality(int id, int resourceId) {
        mId = id;
        mResourceId = resourceId;
    }

    public int getId() {
        return mId;
    }

    public int getResourceId() {
        return mResourceId;
    }

    /** The quality of an id; an unknown id is the standard quality. */
    public static Quality map(int id) {
        for (Quality quality : values()) {
            if (quality.mId == id) {
                return quality;
            }
        }
        return Standard;
    }
}

