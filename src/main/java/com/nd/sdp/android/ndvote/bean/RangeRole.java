package com.nd.sdp.android.ndvote.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The identity (role type) the user's vote permissions are taken with, as the page's "range"
 * parameter names it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RangeRole implements Serializable {

    @JsonProperty("range_role_type")
    private String rangeRoleType;

    public String getRangeRoleType() {
        return rangeRoleType;
    }
}
