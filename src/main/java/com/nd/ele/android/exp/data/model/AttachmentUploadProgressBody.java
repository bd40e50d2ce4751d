package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** Reports how far the upload of an answer attachment got: 1 done, 0 still uploading. */
public class AttachmentUploadProgressBody implements Serializable {

    public static final int STATUS_UPLOADING = 0;
    public static final int STATUS_SUCCESS = 1;

    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("id")
    private String id;
    @JsonProperty("percent")
    private int percent;
    @JsonProperty("status")
    private int status;

    public AttachmentUploadProgressBody(String questionId, String id, int percent, int status) {
        this.questionId = questionId;
        this.id = id;
        this.percent = percent;
        this.status = status;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getId() {
        return id;
    }

    public int getPercent() {
        return percent;
    }

    public int getStatus() {
        return status;
    }
}
