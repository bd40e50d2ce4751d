package com.nd.android.sdp.netdisk.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The answer to moving files: the ids that could not be moved.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultPostMove {

    @JsonProperty("fail_ids")
    private List<Long> failIds;

    public List<Long> getFail_ids() {
        return failIds;
    }
}
