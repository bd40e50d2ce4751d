/*
 * Holds the online-user count response; only the "num" field is read.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoom.getChatRoomUserCountDao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomUserCount {
    /**
     * Stays 0 if the response has no "num" key, so a missing value looks the same as an empty
     * room.
     */
    @JsonProperty("num")
    private int mNum;

    public ChatRoomUserCount() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getNum() {
        return mNum;
    }
}
