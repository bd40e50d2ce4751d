package com.nd.android.im.chatroom_sdk.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The notice of the chat-room hall.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatHallNotice {
    @JsonProperty("content")
    private String mContent;

    public ChatHallNotice() {
    }

    public String getContent() {
        return mContent;
    }
}
