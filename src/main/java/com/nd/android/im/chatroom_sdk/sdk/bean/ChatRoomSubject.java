package com.nd.android.im.chatroom_sdk.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A subject a chat room can be about (the subject list of the chat-room server).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomSubject {
    @JsonProperty("id")
    private String mId;
    @JsonProperty("name")
    private String mName;

    public ChatRoomSubject() {
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
