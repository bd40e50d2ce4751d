package com.nd.android.lottery.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A prize that a lottery record lets the user pick.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Prize implements Serializable {

    @JsonProperty("prize_id")
    private long prizeId;

    @JsonProperty("prize_name")
    private String prizeName;

    public long getPrizeId() {
        return prizeId;
    }

    public String getPrizeName() {
        return prizeName;
    }
}
