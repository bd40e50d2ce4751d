package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_cloudalbum.sdk.bean.AlbumVersions;
import java.util.List;

/**
 * The versions of the albums of a catalog asked for ("items").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPostAlbumVersion {

    @JsonProperty("items")
    private List<AlbumVersions> items;

    public List<AlbumVersions> getItems() {
        return items;
    }
}
