package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_cloudalbum.sdk.bean.Album;
import java.util.List;

/**
 * A page of albums of the album service ("items").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetAlbums {

    @JsonProperty("items")
    private List<Album> items;

    public List<Album> getItems() {
        return items;
    }
}
