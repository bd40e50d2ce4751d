/*
 * Supplies default sort weights for audio track indexes and video qualities.
 */
package com.nd.sdp.ele.android.video.tools.sort;

import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.tools.LastSelectQualityUtil;

/**
 * 默认排序
 */
public class DefaultSortWeight implements ISortWeight {

    @Override
    public int getAudioWeight(int audioIndex) {
        // Index 1 gets the top weight, and the rest descend by index: 0 gives 98, 2 gives 96, 3
        // gives 95.
        if (1 == audioIndex) {
            return 99;
        }
        return 98 - audioIndex;
    }

    @Override
    public int getQualityWeight(Quality quality) {
        int mWeight;
        // The last selected quality outweighs every other at 600, followed by HD 500, Standard
        // 400, Smooth 300, Low 200 and any other 100.
        if (quality == LastSelectQualityUtil.getLastSelectQuality()) {
            mWeight = 600;
        } else {
            switch (quality) {
                case HD:
                    mWeight = 500;
                    break;
                case Standard:
                    mWeight = 400;
                    break;
                case Smooth:
                    mWeight = 300;
                    break;
                case Low:
                    mWeight = 200;
                    break;
                default:
                    mWeight = 100;
                    break;
            }
        }

        return mWeight;
    }
}
