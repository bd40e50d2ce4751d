/*
 * Pairs a total count with a list of room items. The total is stored independently and is never
 * checked against items.size(). Both values are fixed at construction, since there are no setters.
 */
package com.nd.ele.android.exp.period.vp.model;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 考试房间信息聚合列表类
 */

public class OfflineExamRoomAggregated {

    private int total;
    private List<OfflineExamRoomAggregatedItem> items;

    public OfflineExamRoomAggregated(int total, List<OfflineExamRoomAggregatedItem> items) {
        this.total = total;
        this.items = items;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getTotal() {
        return total;
    }

    public List<OfflineExamRoomAggregatedItem> getItems() {
        return items;
    }
}
