package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.course.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Whether the user may enter a course (table course_action_rule, per course and user): result
 * true lets the study page open; otherwise the action says what to do instead ("redirect" to its
 * cmp link, or "prompt" its message).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseActionRule extends BaseModel {

    private String id;
    private String userId;
    @JsonProperty("result")
    private boolean result;
    @JsonProperty("action")
    private CourseAction action;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public CourseAction getAction() {
        return action;
    }

    public void setAction(CourseAction action) {
        this.action = action;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CourseAction {
        @JsonProperty("code")
        private String code;
        @JsonProperty("message")
        private String message;
        @JsonProperty("params")
        private Params params;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Params getParams() {
            return params;
        }

        public void setParams(Params params) {
            this.params = params;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Params {
            @JsonProperty("cmp_link")
            private String cmpLink;

            public String getCmpLink() {
                return cmpLink;
            }

            public void setCmpLink(String cmpLink) {
                this.cmpLink = cmpLink;
            }
        }

        /** Stores the action as one JSON text column. */
        public static class CourseActionConverter extends TypeConverter<String, CourseAction> {
            @Override
            public String getDBValue(CourseAction model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public CourseAction getModelValue(String data) {
                return ConvertUtils.getModelValue(data, CourseAction.class);
            }
        }
    }
}
