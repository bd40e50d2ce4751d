package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * What the course gateway answers to {@code GET /v1/business_courses/{business_course_id}/resources/{resource_id}/activities}.
 * The activity status, the current session and its extra data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BusinessCourseStudyActivityVo implements Serializable {

    @JsonProperty("status")
    private int status;
    @JsonProperty("current_session_id")
    private String currentSessionId;
    @JsonProperty("extra_data")
    private ExtraData extraData;

    public int getStatus() {
        return status;
    }

    public String getCurrentSessionId() {
        return currentSessionId;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    /** The extra data of the activity: the paper the evaluation is answered on. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ExtraData implements Serializable {

        @JsonProperty("paper_id")
        private String paperId;

        public String getPaperId() {
            return paperId;
        }
    }
}
