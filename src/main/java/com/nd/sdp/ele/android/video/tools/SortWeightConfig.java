/*
 * Keeps one sort-weight holder per application id in a static map, so each app can install its own
 * ISortWeight without affecting others. Until one is set, or after reset(), getSortWeight lazily
 * creates a DefaultSortWeight.
 */
package com.nd.sdp.ele.android.video.tools;

import com.nd.sdp.ele.android.video.tools.sort.DefaultSortWeight;
import com.nd.sdp.ele.android.video.tools.sort.ISortWeight;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

/**
 * 清晰度、音频排序权重设置，单例模式，需要与其他模块隔离,使用appId区分
 */
public class SortWeightConfig {

    private static final Map<String, SortWeightConfig> sConfigs = new HashMap<>();

    private ISortWeight mSortWeight;

    private SortWeightConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static SortWeightConfig get(String appId) {
        // The first call for an id creates and stores the instance, and later calls return that
        // same object; a null id is a valid HashMap key.
        SortWeightConfig weight = sConfigs.get(appId);

        if (weight == null) {
            weight = new SortWeightConfig();
        }

        sConfigs.put(appId, weight);

        return weight;
    }

    public void setSortWeight(ISortWeight weight) {
        mSortWeight = weight;
    }

    public ISortWeight getSortWeight() {
        if (mSortWeight == null) {
            mSortWeight = new DefaultSortWeight();
        }

        return mSortWeight;
    }

    public void reset() {
        mSortWeight = null;
    }
}
