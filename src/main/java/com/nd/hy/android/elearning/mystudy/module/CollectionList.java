package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A page of the user's collections.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectionList implements Serializable {
    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<CollectionInfo> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CollectionInfo> getItems() {
        return items;
    }

    public void setItems(List<CollectionInfo> items) {
        this.items = items;
    }
}
