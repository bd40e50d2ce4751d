/*
 * Holds a list of votes as read from JSON: count from the count key and the VoteInfo entries from
 * items. The two fields are filled independently, so nothing here makes count match the list size,
 * and items is null when the key is absent.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

/**
 * 投票列表
 */
public class VoteInfoList implements Serializable {

    private static final long serialVersionUID = 4607117804523986076L;

    @JsonProperty("count")
    private int count;

    @JsonProperty("items")
    private List<VoteInfo> items;

    public VoteInfoList() {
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

    public List<VoteInfo> getItems() {
        return items;
    }

    public void setItems(List<VoteInfo> items) {
        this.items = items;
    }
}
