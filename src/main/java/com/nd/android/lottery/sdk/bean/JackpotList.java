/*
 * Wraps a list of jackpots from JSON as "count" plus "items". Count is read on its own and is not
 * checked against the list size.
 */
package com.nd.android.lottery.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class JackpotList {
    /**
     * 列表长度
     */
    @JsonProperty("count")
    private int mCount;
    /**
     * 奖池列表对象
     */
    @JsonProperty("items")
    private List<Jackpot> mItems;

    public JackpotList() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int pCount) {
        this.mCount = pCount;
    }

    public List<Jackpot> getItems() {
        return mItems;
    }

    public void setItems(List<Jackpot> pItems) {
        this.mItems = pItems;
    }
}
