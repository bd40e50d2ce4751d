package com.nd.sdp.ele.android.video.tools.sort;

import com.nd.sdp.ele.android.video.core.model.Quality;

/** Weights that order the video categories: a higher weight comes first. */
public interface ISortWeight {
    int getQualityWeight(Quality quality);

    int getAudioWeight(int audioIndex);
}

