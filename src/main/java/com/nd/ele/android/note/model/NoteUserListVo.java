package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The users who wrote notes on a target (their avatars head the note lists).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoteUserListVo implements Serializable {

    @JsonProperty("user_id_list")
    private List<String> userIdList;

    public List<String> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(List<String> userIdList) {
        this.userIdList = userIdList;
    }
}
