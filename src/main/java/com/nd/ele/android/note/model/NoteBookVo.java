package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A note book (a course, chapter or resource the user took notes in): name, cover, note count,
 * last update, and whether it has child books.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoteBookVo implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("note_number")
    private int noteNumber;
    @JsonProperty("update_time")
    private String updateTime;
    @JsonProperty("has_child")
    private boolean hasChild;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getNoteNumber() {
        return noteNumber;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean getHasChild() {
        return hasChild;
    }
}
