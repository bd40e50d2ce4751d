package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_cloudalbum.sdk.bean.Praise;

import java.util.ArrayList;

/**
 * A page of a photo's likes, as the album service answers them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetPraise {

    @JsonProperty("items")
    private ArrayList<Praise> items;

    @JsonProperty("total")
    private long total;

    public ArrayList<Praise> getItems() {
        return items;
    }

    public long getTotal() {
        return total;
    }
}
