package com.nd.android.sdp.netdisk.sdk.model.result.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultFile;

import java.util.List;

/**
 * The files a net disk search found.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetSearch {

    @JsonProperty("items")
    private List<ResultFile> items;

    public List<ResultFile> getItems() {
        return items;
    }
}
