package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One chat message of a replay's history.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplayMessageItems implements Serializable {
    /** Who sent it. */
    @JsonProperty("user_id")
    private String user_id;
    /** Its id in the chat room's conversation. */
    @JsonProperty("convmsgid")
    private String convmsgid;
    /** When it was sent. */
    @JsonProperty("msg_time")
    private long msg_time;
    @JsonProperty("content")
    private String content;

    public String getUser_id() {
        return user_id;
    }

    public String getConvmsgid() {
        return convmsgid;
    }

    public long getMsg_time() {
        return msg_time;
    }

    public String getContent() {
        return content;
    }
}
