package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A user's praise of a note, as the note service answers a praise.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotePraise implements Serializable {

    @JsonProperty("note_id")
    private String noteId;
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("create_time")
    private String createTime;

    public String getNoteId() {
        return noteId;
    }

    public long getUserId() {
        return userId;
    }

    public String getCreateTime() {
        return createTime;
    }
}
