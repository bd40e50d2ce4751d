package com.nd.android.im.chatroom_sdk.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * What a new chat room is made with: its name and summary.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomInfo {
    @JsonProperty("name")
    private String mName;
    @JsonProperty("summary")
    private String mSummary;

    public ChatRoomInfo() {
    }

    public ChatRoomInfo(String name, String summary) {
        mName = name;
        mSummary = summary;
    }

    public String getName() {
        return mName;
    }

    public String getSummary() {
        return mSummary;
    }
}
