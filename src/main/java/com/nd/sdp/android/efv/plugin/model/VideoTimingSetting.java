/*
 * Lists the video timer choices, each with an id, a label string resource and a countdown length
 * in seconds.
 */
package com.nd.sdp.android.efv.plugin.model;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 视频定时设置
 */
public enum VideoTimingSetting {
    /**
     * 未开启定时
     */
    TIMING_NOT_OPEN(1, R.string.efv_not_open, 0),
    /**
     * 完成当前视频
     */
    TIMING_FINISH_CURRENT(2, R.string.efv_finish_current, 0),
    /**
     * 定时10分钟
     */
    TIMING_10M(3, R.string.efv_timing_10, 10*60),
    /**
     * 定时20分钟
     */
    TIMING_20M(4, R.string.efv_timing_20, 20*60),
    /**
     * 定时30分钟
     */
    TIMING_30M(5, R.string.efv_timing_30, 30*60);

    /**
     * Ids run from 1 to 5 in declaration order, so they are one higher than ordinal(), which
     * starts at 0.
     */
    int mId;
    int mResourceId;
    /**
     * Countdown in seconds: 10*60 gives 600 for the ten-minute entry. It is 0 for the not-open and
     * finish-current entries, which have no timed length.
     */
    int mCountTime;

    VideoTimingSetting(int id, int resourceId, int countTime) {
        mId = id;
        mResourceId = resourceId;
        mCountTime = countTime;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getResourceId() {
        return mResourceId;
    }

    public int getId() {
        return mId;
    }

    public int getCountTime() {
        return mCountTime;
    }
}
