/*
 * Pairs a total count with a list of aggregated screening items. The total is stored as given and
 * is not derived from the list's size, so the two may differ.
 */
package com.nd.hy.android.lesson.model;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 线下课场次列表对象聚合类
 */
public class OfflineCourseScreenAggregated {
    private int total;
    private List<OfflineCourseScreenAggregatedItem> items;

    public OfflineCourseScreenAggregated(int total, List<OfflineCourseScreenAggregatedItem> items) {
        this.total = total;
        this.items = items;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getTotal() {
        return total;
    }

    public List<OfflineCourseScreenAggregatedItem> getItems() {
        return items;
    }
}
