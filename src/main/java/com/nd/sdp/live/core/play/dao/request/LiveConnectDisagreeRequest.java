/*
 * Builds the body for declining a connect request: a single public reason field that Jackson
 * writes under "reason", with unknown keys ignored when reading.
 */
package com.nd.sdp.live.core.play.dao.request;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 连麦拒绝
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class LiveConnectDisagreeRequest implements Serializable {

    @JsonProperty("reason")
    public String reason;

    public LiveConnectDisagreeRequest() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
