package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the user's gift consumption records (the gift order service's search).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveConsumeListEntity implements Serializable {
    @JsonProperty("items")
    private ArrayList<LiveConsumeListItems> items;

    public ArrayList<LiveConsumeListItems> getItems() {
        return items;
    }
}
