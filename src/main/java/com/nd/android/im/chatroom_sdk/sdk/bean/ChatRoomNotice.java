package com.nd.android.im.chatroom_sdk.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A notice of a chat room.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomNotice {
    @JsonProperty("id")
    private String mId;
    @JsonProperty("content")
    private String mContent;

    public ChatRoomNotice() {
    }

    public String getId() {
        return mId;
    }

    public String getContent() {
        return mContent;
    }
}
