package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_cloudalbum.sdk.bean.PhotoInteraction;

import java.util.List;

/**
 * The interactions (likes, comments, views) of the photos asked for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPatchPhotoInteractions {

    @JsonProperty("items")
    private List<PhotoInteraction> items;

    public List<PhotoInteraction> getItems() {
        return items;
    }

}
