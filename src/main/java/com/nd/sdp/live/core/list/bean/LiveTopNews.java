package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A top news message of a chat room.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveTopNews {
    /** Who pinned it. */
    @JsonProperty("sender_uid")
    private long sender_uid;
    @JsonProperty("content")
    private String content;

    public long getSender_uid() {
        return sender_uid;
    }

    public String getContent() {
        return content;
    }
}
