/*
 * Carries the channel and user id for a play or push token call. Both values are fixed at
 * construction because there are no setters, and Jackson reads the private fields through their
 * @JsonProperty keys.
 */
package com.nd.sdp.live.core.play.dao.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 频道播放或推流token获取接口请求
 */

public class LiveRequestTokenRequest implements Serializable {
    @JsonProperty("channel")
    private String channel;
    @JsonProperty("userid")
    private String userid;

    public LiveRequestTokenRequest(String channel, String userid) {
        this.channel = channel;
        this.userid = userid;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
