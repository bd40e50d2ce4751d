package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The user's continue-study record (kept per user).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EleContinueStudyInfo implements Serializable {

    @JsonIgnore
    private String userId;
    @JsonProperty("display_name")
    private String displayName;
    @JsonProperty("total_receive_star")
    private int totalReceiveStar;

    @JsonIgnore
    public String getUserId() {
        return userId;
    }

    @JsonIgnore
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getTotalReceiveStar() {
        return totalReceiveStar;
    }

    public void setTotalReceiveStar(int totalReceiveStar) {
        this.totalReceiveStar = totalReceiveStar;
    }
}
