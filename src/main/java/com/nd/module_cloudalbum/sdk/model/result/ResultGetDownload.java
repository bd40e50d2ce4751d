package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;


/**
 * The download answer of a photo (the service counts the download).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetDownload {

    @JsonProperty("download")
    private String download;

    /** The address the photo (or album) is downloaded from. */
    public String getDownload() {
        return download;
    }

}
