/*
 * Wraps recent-record groups from JSON: "prize_count" plus "items". The items implement Comparable
 * by rank, so the list can be sorted with rank 1 first.
 */
package com.nd.android.lottery.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class LotteryRecordGroupWrapper {
    @JsonProperty("prize_count")
    private int prizeCount;
    @JsonProperty("items")
    private List<LotteryRecentRecordGroup> items;

    public LotteryRecordGroupWrapper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getPrizeCount() {
        return prizeCount;
    }

    public void setPrizeCount(int prizeCount) {
        this.prizeCount = prizeCount;
    }

    public List<LotteryRecentRecordGroup> getItems() {
        return items;
    }

    public void setItems(List<LotteryRecentRecordGroup> items) {
        this.items = items;
    }
}
