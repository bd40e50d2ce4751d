package com.nd.sdp.live.core.list.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The live server's answer to booking or unbooking a broadcast: whether it is booked now.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppointBroadcastResp {
    @JsonProperty("status")
    private boolean status;

    public boolean getStatus() {
        return status;
    }
}
