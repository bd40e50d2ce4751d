package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * What the course gateway answers to {@code GET /v1/business_courses/{business_course_id}/action_rules}:
 * whether the action is allowed and, when not, what to do instead (code, message, a cmp link).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseActionRule implements Serializable {

    @JsonProperty("result")
    private boolean result;
    @JsonProperty("action")
    private CourseAction action;

    public boolean isResult() {
        return result;
    }

    public CourseAction getAction() {
        return action;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CourseAction implements Serializable {
        @JsonProperty("code")
        private String code;
        @JsonProperty("message")
        private String message;
        @JsonProperty("params")
        private Params params;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public Params getParams() {
            return params;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Params implements Serializable {
            @JsonProperty("cmp_link")
            private String cmpLink;

            public String getCmpLink() {
                return cmpLink;
            }
        }
    }
}
