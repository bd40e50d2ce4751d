/*
 * Holds a notice list response: the "items" field becomes ChatRoomNotice objects, "total" is read,
 * and unknown keys are skipped.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoomNotice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomNotice;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetNoticeListResult {

    @JsonProperty("items")
    @JsonDeserialize(contentAs=ChatRoomNotice.class)
    private List<ChatRoomNotice> mNoticeList;

    /**
     * Jackson fills this from "total"; it stays 0 when the key is missing.
     */
    @JsonProperty("total")
    private int mTotal;

    public GetNoticeListResult() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public List<ChatRoomNotice> getNoticeList() {
        // When no items were parsed, a new empty list is returned each time and is not stored, so
        // anything a caller adds to it is lost.
        return mNoticeList == null ? new ArrayList<>() : mNoticeList;
    }
}
