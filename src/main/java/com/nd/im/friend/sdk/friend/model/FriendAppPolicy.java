package com.nd.im.friend.sdk.friend.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * App-wide friend policy (GET /app_policies/actions/get_apppolicy): whether friend requests are
 * open ("request_config") and which button the profile shows ("button_policy": 0 add friend,
 * 1 follow).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendAppPolicy {

    @JsonProperty("request_config")
    private RequestConfigType reqeuestConfig = RequestConfigType.OPEN_FRIEND_REQUEST;

    @JsonProperty("button_policy")
    private int buttonPolicy;

    public RequestConfigType getReqeuestConfig() {
        return reqeuestConfig;
    }

    public void setReqeuestConfig(RequestConfigType reqeuestConfig) {
        this.reqeuestConfig = reqeuestConfig;
    }

    public int getButtonPolicy() {
        return buttonPolicy;
    }

    public void setButtonPolicy(int buttonPolicy) {
        this.buttonPolicy = buttonPolicy;
    }

    @Override
    public String toString() {
        return "FriendAppPolicy{requestConfig=" + reqeuestConfig + ", buttonPolicy=" + buttonPolicy + '}';
    }
}
