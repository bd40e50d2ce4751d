package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;

import java.util.List;

/**
 * A page of the owner's photo timeline, as the album service answers it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetTimeLine {

    @JsonProperty("items")
    private List<PhotoExt> items;

    @JsonProperty("total")
    private int total;

    public List<PhotoExt> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

}
