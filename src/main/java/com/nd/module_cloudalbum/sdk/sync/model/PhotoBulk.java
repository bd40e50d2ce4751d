package com.nd.module_cloudalbum.sdk.sync.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One change of an album's photos; "ver" is the album version the change made.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoBulk {

    @JsonProperty("ver")
    private long ver;

    public long getVer() {
        return ver;
    }
}
