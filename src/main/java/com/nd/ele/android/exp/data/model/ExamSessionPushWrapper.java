package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The push message user_exam_session_result: its value is the session whose status changed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamSessionPushWrapper {

    @JsonProperty("value")
    private ExamSessionPushValue value;

    public ExamSessionPushValue getValue() {
        return value;
    }
}
