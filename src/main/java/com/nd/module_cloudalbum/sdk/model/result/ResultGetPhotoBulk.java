package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_cloudalbum.sdk.sync.model.PhotoBulk;

import java.util.List;

/**
 * A page of an album's photo changes after a version ("items"); "has_next" says more pages follow.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetPhotoBulk {

    @JsonProperty("items")
    private List<PhotoBulk> items;

    @JsonProperty("has_next")
    private boolean hasNext;

    public List<PhotoBulk> getItems() {
        return items;
    }

    public boolean isHasNext() {
        return hasNext;
    }
}
