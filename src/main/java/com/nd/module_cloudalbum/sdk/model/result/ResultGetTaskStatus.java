package com.nd.module_cloudalbum.sdk.model.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The status of the selfie task, as the album service answers it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetTaskStatus {
    @JsonProperty("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
