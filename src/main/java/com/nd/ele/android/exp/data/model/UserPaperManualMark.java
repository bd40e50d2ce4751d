package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The manual (autonomous) marking of a user's paper.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPaperManualMark implements Serializable {

    @JsonProperty("id")
    private String id;

    public String getId() {
        return id;
    }
}
