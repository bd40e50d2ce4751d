/*
 * Request body for creating or changing a room notice: it carries one "content" field, cut to at
 * most 255 characters.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoomNotice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomNoticeRequest {

    private static final int MAX_LEN = 255;

    @JsonProperty("content")
    private String content;

    public ChatRoomNoticeRequest(String pContent) {
        this.content = pContent;

        // For example, 300 characters of input keep only the first 255. Null input and input of up
        // to 255 characters are kept as they are.
        if (pContent != null && pContent.length() > MAX_LEN) {
            content = pContent.substring(0, MAX_LEN);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
