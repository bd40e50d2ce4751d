package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** A user's enrolment in a learning unit, as the enrolment service answers it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserEnroll implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("unit_id")
    private String unit_id;
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("status")
    private int status;

    public String getId() {
        return id;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public long getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }
}
