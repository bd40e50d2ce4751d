package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_cloudalbum.sdk.bean.AlbumInteraction;

import java.util.List;

/**
 * The interactions (likes, comments, views) of the albums asked for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPatchAlbumInteractions {

    @JsonProperty("items")
    private List<AlbumInteraction> items;

    public List<AlbumInteraction> getItems() {
        return items;
    }

}
