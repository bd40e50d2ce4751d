package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** A page of the exams of a course, as the course service gives them, and how many there are. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseExam {

    @JsonProperty("items")
    private List<CourseExamItem> items;
    @JsonProperty("total")
    private int total;

    public List<CourseExamItem> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }
}
