package com.torsavio.chatroom.core.im.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * {"cmd":"REWARD","message":{sender,type,amount,receiver}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveRewardMsg extends BaseLiveCustomMessage {

    public static final String CMD = "REWARD";

    @JsonProperty("message")
    private LiveRewardMsgBody message = new LiveRewardMsgBody();

    public LiveRewardMsg() {
        super(CMD);
    }

    public LiveRewardMsgBody getMessage() {
        return message;
    }

    public void setMessage(LiveRewardMsgBody message) {
        this.message = message;
    }
}
