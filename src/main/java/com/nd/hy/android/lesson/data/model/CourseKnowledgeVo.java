package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * What the course gateway answers to {@code GET /v1/business_courses/{business_course_id}/knowledges}:
 * a knowledge point, its title and the points under it (what the skills tab's tree shows).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseKnowledgeVo implements Serializable {

    @JsonProperty("title")
    private String title;

    @JsonProperty("children")
    private List<CourseKnowledgeVo> children;

    public String getTitle() {
        return title;
    }

    public List<CourseKnowledgeVo> getChildren() {
        return children;
    }
}
