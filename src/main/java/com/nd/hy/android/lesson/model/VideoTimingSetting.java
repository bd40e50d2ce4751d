/*
 * Lists the video timing options, each pairing an id, a label string resource and a countdown
 * length.
 */
package com.nd.hy.android.lesson.model;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 视频定时设置
 */
public enum VideoTimingSetting {


    /**
     * Ids start at 1 rather than at the ordinal. The first two entries have a countdown of 0,
     * while the timed ones use minutes times 60; for example, TIMING_10M holds 600, a count in
     * seconds.
     */
    TIMING_NOT_OPEN(1, R.string.e_lesson_not_open, 0),
    TIMING_FINISH_CURRENT(2,R.string.e_lesson_finish_current,0),
    TIMING_10M(3,R.string.e_lesson_timing_10,10*60),
    TIMING_20M(4,R.string.e_lesson_timing_20,20*60),
    TIMING_30M(5,R.string.e_lesson_timing_30,30*60);

    VideoTimingSetting(int pId, int pResourceId, int pCountTime) {
        mId = pId;
        mResourceId = pResourceId;
        mCountTime = pCountTime;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Package-private fields set only by the constructor; code outside the package reads them
     * through the getters.
     */
    int mId;
    int mResourceId;
    int mCountTime;

    public int getResourceId() {
        return mResourceId;
    }

    public int getId(){
        return mId;
    }

    public int getCountTime() {
        return mCountTime;
    }
}
