package com.nd.android.im.chatroom_sdk.bean.chatroom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A chat room as the chat-room server describes it (the "room" of a room item).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomDetail {
    @JsonProperty("id")
    String id;
    @JsonProperty("gid")
    String gid;
    @JsonProperty("conv_id")
    String convId;
    @JsonProperty("name")
    String name;
    @JsonProperty("room_type")
    int roomType;

    public ChatRoomDetail() {
    }

    public String getId() {
        return id;
    }

    public String getGid() {
        return gid;
    }

    public String getConvId() {
        return convId;
    }

    public String getName() {
        return name;
    }

    /** 0 a real-name room, 1 an anonymous one. */
    public int getRoomType() {
        return roomType;
    }
}
