package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;

import java.util.ArrayList;

/**
 * The pilot albums present for an owner, as the album service answers them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetPilotAlbumList {

    @JsonProperty("items")
    private ArrayList<PilotAlbumExt> items;

    public ArrayList<PilotAlbumExt> getItems() {
        return items;
    }

}
