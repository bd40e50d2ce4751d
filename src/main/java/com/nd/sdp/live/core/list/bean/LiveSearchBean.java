package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A live or replay of the search and recommendation lists.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveSearchBean {
    @JsonProperty("bid")
    public String bid;
    @JsonProperty("title")
    public String title;
}
