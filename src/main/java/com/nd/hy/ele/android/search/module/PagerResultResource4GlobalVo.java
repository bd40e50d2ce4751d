package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One page of search results, the items as the service gives them (shown through the learning
 * cards), and the total.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PagerResultResource4GlobalVo {

    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<Object> items;

    public int getTotal() {
        return total;
    }

    public List<Object> getItems() {
        return items;
    }
}
