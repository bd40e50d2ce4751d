package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import java.util.List;

/**
 * A page of photos of an album ("items").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetPhotos {

    @JsonProperty("items")
    private List<Photo> items;

    public List<Photo> getItems() {
        return items;
    }
}
