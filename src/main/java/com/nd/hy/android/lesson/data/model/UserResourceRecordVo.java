package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * What the course service answers to {@code GET /v1/users/{user_id}/business_courses/{business_course_id}/last_study_resources}.
 * The resource (its id, type, name, course and lesson) that the study button continues with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserResourceRecordVo implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("type")
    private int type;
    @JsonProperty("name")
    private String name;
    @JsonProperty("business_course_id")
    private String businessCourseId;
    @JsonProperty("lesson_id")
    private String lessonId;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getBusinessCourseId() {
        return businessCourseId;
    }

    public String getLessonId() {
        return lessonId;
    }
}
