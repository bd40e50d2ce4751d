/*
 * Lists the timer choices, each carrying a numeric id, a label string resource and a count time.
 */
package com.nd.sdp.android.activityframe.video.plugin.model;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 计时设置
 */

public enum VideoTimingSetting {
    /**
     * The first two entries have a count of 0; the timed entries give minutes times 60, so
     * TIMING_10M carries 600 and TIMING_30M carries 1800.
     */
    TIMING_NOT_OPEN(1, R.string.efv_not_open, 0) ,
    TIMING_FINISH_CURRENT(2, R.string.efv_finish_current, 0) ,
    TIMING_10M(3, R.string.efv_timing_10, 10 * 60) ,
    TIMING_20M(4, R.string.efv_timing_20, 20 * 60) ,
    TIMING_30M(5, R.string.efv_timing_30, 30 * 60) ;

    int mId;
    int mResourceId;
    int mCountTime;

    VideoTimingSetting(int id, int resourceId,int countTime) {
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
