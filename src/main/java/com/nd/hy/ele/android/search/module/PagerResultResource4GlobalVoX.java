package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One page of search results read as resources, and the total (null when not given).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PagerResultResource4GlobalVoX {

    @JsonProperty("total")
    private Integer total;
    @JsonProperty("items")
    private List<Resource4GlobalVo> items;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<Resource4GlobalVo> getItems() {
        return items;
    }

    public void setItems(List<Resource4GlobalVo> items) {
        this.items = items;
    }
}
