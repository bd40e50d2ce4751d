package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The keyword search's results of one resource type: the type, how many there are and a page of
 * them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EleSearchResult {

    @JsonProperty("custom_type")
    private String customType;
    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<EleSearchItem> items;

    public String getCustomType() {
        return customType;
    }

    public int getTotal() {
        return total;
    }

    public List<EleSearchItem> getItems() {
        return items;
    }
}
