package com.nd.android.sdp.netdisk.sdk.model.result.share;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A share of files the net disk service made: the link to hand out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPostCreateShares {

    @JsonProperty("link")
    private String link;

    public String getLink() {
        return link;
    }
}
