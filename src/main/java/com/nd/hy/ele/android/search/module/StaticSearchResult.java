/*
 * Wraps a page of static search results: a total count and the list of StaticSearchDataItem
 * entries.
 */
package com.nd.hy.ele.android.search.module;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class StaticSearchResult {
    public StaticSearchResult() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<StaticSearchDataItem> getItems() {
        return items;
    }

    public void setItems(List<StaticSearchDataItem> items) {
        this.items = items;
    }

    private Integer total;
    private List<StaticSearchDataItem> items;

}
