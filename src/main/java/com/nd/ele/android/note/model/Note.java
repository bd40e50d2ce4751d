package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A note as the note service stores it (the answer of an excerpt): the author, the target it is
 * written on, the text and its counts. NoteVo is the shown form (CommonUtil.jointNoteVoByNote).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Note implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("is_open")
    private boolean isOpen = true;
    @JsonProperty("target_id")
    private String targetId;
    @JsonProperty("target_name")
    private String targetName;
    @JsonProperty("custom_id")
    private String customId;
    @JsonProperty("content")
    private String content;
    @JsonProperty("excerpt_note_id")
    private String excerptNoteId;
    @JsonProperty("praise_count")
    private int praiseCount;
    @JsonProperty("report_count")
    private int reportCount;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("update_time")
    private String updateTime;

    public String getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public boolean getOpen() {
        return isOpen;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getCustomId() {
        return customId;
    }

    public String getContent() {
        return content;
    }

    public String getExcerptNoteId() {
        return excerptNoteId;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getReportCount() {
        return reportCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
