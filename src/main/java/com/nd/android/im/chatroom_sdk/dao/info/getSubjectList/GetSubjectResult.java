/*
 * Holds one page of subjects as Jackson reads it, with the total count and the items list, and
 * ignores unknown keys. getSubjectList does not return null. When items was missing, it stores an
 * empty list on the object, so later calls get that same list.
 */
package com.nd.android.im.chatroom_sdk.dao.info.getSubjectList;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomSubject;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSubjectResult {

    @JsonProperty("count")
    private int count;

    @JsonProperty("items")
    @JsonDeserialize(contentAs = ChatRoomSubject.class)
    private List<ChatRoomSubject> mSubjectList;

    public GetSubjectResult() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    public List<ChatRoomSubject> getSubjectList() {
        if (mSubjectList == null) {
            mSubjectList = new ArrayList<>();
        }
        return mSubjectList;
    }

}
