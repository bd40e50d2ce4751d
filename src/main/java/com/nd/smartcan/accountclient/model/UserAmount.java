package com.nd.smartcan.accountclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A count of users (or nodes) answered by the user center.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAmount {
    @JsonProperty("user_amount")
    private long userAmount;
    @JsonProperty("count")
    private long count;

    public long getUserAmount() {
        return userAmount != 0 ? userAmount : count;
    }

    public void setUserAmount(long userAmount) {
        this.userAmount = userAmount;
    }
}
