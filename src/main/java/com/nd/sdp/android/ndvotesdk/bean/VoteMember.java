package com.nd.sdp.android.ndvotesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A user who chose a vote item.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VoteMember implements Serializable {

    @JsonProperty("uid")
    private long uid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
