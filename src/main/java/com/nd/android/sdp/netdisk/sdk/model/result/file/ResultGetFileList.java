package com.nd.android.sdp.netdisk.sdk.model.result.file;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A page of a folder's files: the files and how many the folder holds in all.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetFileList {

    @JsonProperty("total")
    private int total;
    @JsonProperty("items")
    private List<ResultFile> items;

    public int getTotal() {
        return total;
    }

    public List<ResultFile> getItems() {
        return items;
    }
}
