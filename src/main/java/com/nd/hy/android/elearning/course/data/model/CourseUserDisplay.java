package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** A page of the learners of a course with their user-centre display data, and how many there are. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseUserDisplay {

    @JsonProperty("items")
    private List<CourseUserDisplayItem> items;
    @JsonProperty("total")
    private int total;

    public List<CourseUserDisplayItem> getItems() {
        return items;
    }

    public void setItems(List<CourseUserDisplayItem> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
