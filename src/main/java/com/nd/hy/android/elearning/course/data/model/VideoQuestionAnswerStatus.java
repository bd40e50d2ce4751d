package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** Whether the user has answered a question placed in a course video (status 1: answered). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoQuestionAnswerStatus {

    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("status")
    private int status;

    public String getQuestionId() {
        return questionId;
    }

    public int getStatus() {
        return status;
    }
}
