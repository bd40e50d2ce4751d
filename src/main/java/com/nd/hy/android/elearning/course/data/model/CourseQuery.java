package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** A page of the course list: its courses and how many there are in all. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseQuery {

    @JsonProperty("items")
    private List<CourseQueryItem> items;
    @JsonProperty("total")
    private int total;

    public List<CourseQueryItem> getItems() {
        return items;
    }

    public void setItems(List<CourseQueryItem> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
