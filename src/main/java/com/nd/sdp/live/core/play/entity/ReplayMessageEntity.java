package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a replay's chat history (the messages sent while it was live), newest first.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplayMessageEntity implements Serializable {
    @JsonProperty("items")
    private List<ReplayMessageItems> items;

    public List<ReplayMessageItems> getItems() {
        return items;
    }
}
