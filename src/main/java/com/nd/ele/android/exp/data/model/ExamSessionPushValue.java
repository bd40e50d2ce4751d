package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A pushed exam session state: the session and its status (scored once marking is done).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamSessionPushValue implements Serializable {

    @JsonProperty("user_exam_session_id")
    private String userExamSessionId;
    @JsonProperty("status")
    private Integer status;

    public String getUserExamSessionId() {
        return userExamSessionId;
    }

    public Integer getStatus() {
        return status;
    }
}
