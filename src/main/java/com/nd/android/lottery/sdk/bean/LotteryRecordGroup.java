/*
 * Groups lottery records that share a rank, carrying the rank, a count and the records themselves
 * under the JSON keys "rank", "count" and "items". Count is read separately from the list.
 */
package com.nd.android.lottery.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 单抽抽中的第一项信息中对应的那个分组
 */
public class LotteryRecordGroup {
    @JsonProperty("rank")
    private int mRank;

    @JsonProperty("count")
    private int mCount;

    @JsonProperty("items")
    private List<LotteryRecord> mItems;

    public LotteryRecordGroup() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getRank() {
        return mRank;
    }

    public void setRank(int rank) {
        mRank = rank;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public List<LotteryRecord> getItems() {
        return mItems;
    }

    public void setItems(List<LotteryRecord> items) {
        mItems = items;
    }
}
