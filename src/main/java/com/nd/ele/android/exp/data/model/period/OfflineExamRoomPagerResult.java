/*
 * Holds one page of offline exam rooms read from JSON; total is a separate count that nothing here
 * checks against items, and items is null when its key is missing.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class OfflineExamRoomPagerResult {
    @JsonProperty("total")
    private int total;

    @JsonProperty("items")
    private List<OfflineExamRoomDetail> items;

    public OfflineExamRoomPagerResult() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getTotal() {
        return total;
    }

    public List<OfflineExamRoomDetail> getItems() {
        return items;
    }
}
