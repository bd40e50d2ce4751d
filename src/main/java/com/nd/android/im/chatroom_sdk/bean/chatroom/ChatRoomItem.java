/*
 * Holds one chat room entry as Jackson maps it from JSON: the caller's role comes from
 * "user_role", the room details from "room" and the owner from "owner", and any other keys are
 * ignored. The class has no setters, so the getters only read these fields.
 */
package com.nd.android.im.chatroom_sdk.bean.chatroom;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 聊天室对象，封装了聊天室详情信息和用户角色信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomItem {
    @JsonProperty("user_role")
    int role;   // 用户角色
    @JsonProperty("room")
    @JsonDeserialize(contentAs = ChatRoomDetail.class)
    ChatRoomDetail detail;

    @JsonProperty("owner")
    @JsonDeserialize(contentAs = ChatRoomUser.class)
    ChatRoomUser owner;

    public ChatRoomItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getRole() {
        return role;
    }

    public ChatRoomDetail getDetail() {
        return detail;
    }

    public ChatRoomUser getOwner() {
        return owner;
    }
}
