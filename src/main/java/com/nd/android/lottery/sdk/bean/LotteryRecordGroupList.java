/*
 * Wraps record groups from JSON as "count" plus "items". Count comes straight from the payload and
 * is not checked against the number of items.
 */
package com.nd.android.lottery.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class LotteryRecordGroupList {
    @JsonProperty("count")
    private int count;

    @JsonProperty("items")
    private List<LotteryRecordGroup> items;

    public LotteryRecordGroupList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<LotteryRecordGroup> getItems() {
        return items;
    }

    public void setItems(List<LotteryRecordGroup> items) {
        this.items = items;
    }
}
