/*
 * Holds the JSON body of a chat room list response: the "items" array becomes ChatRoomItem
 * objects, and any other field is ignored. Callers read the rooms through getRoomDetails.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoom.getChatRoomListDao;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.android.im.chatroom_sdk.bean.chatroom.ChatRoomItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomListResult {
    /**
     * Jackson fills this field from the "items" key. It stays null when the response has no such
     * key.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = ChatRoomItem.class)
    private List<ChatRoomItem> mRoomDetails;

    public ChatRoomListResult() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    public List<ChatRoomItem> getRoomDetails() {
        // Creates the empty list once and stores it, so repeated calls return the same list and
        // additions by a caller are kept.
        if (mRoomDetails == null) {
            mRoomDetails = new ArrayList<>();
        }
        return mRoomDetails;
    }
}
