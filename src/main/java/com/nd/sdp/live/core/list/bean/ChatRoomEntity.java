package com.nd.sdp.live.core.list.bean;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

/**
 * A chat room of a live, with the top news of its messages.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomEntity extends MarsNetEntity {
    public Room room;

    /** The chat room. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Room {
        public MsgContent msg_content;
    }

    /** The room's message content: its top news. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MsgContent {
        public List<LiveTopNews> items;
    }
}
