package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import java.util.List;

/**
 * A page of photos with their interactions ("items").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetPhotoExts {

    @JsonProperty("items")
    private List<PhotoExt> items;

    public List<PhotoExt> getItems() {
        return items;
    }
}
