package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** A page of the learners of a course, and how many there are. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseUser {

    @JsonProperty("items")
    private List<CourseUserItem> items;
    @JsonProperty("total")
    private int total;

    public List<CourseUserItem> getItems() {
        return items;
    }

    public void setItems(List<CourseUserItem> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
