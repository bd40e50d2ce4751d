package com.nd.sdp.courseware.exercisemaster.maf.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The answer check service's reply.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExerciseCheckResponse {
    @JsonProperty("is_supported")
    private boolean is_supported;

    public boolean getIs_supported() {
        return is_supported;
    }
}
