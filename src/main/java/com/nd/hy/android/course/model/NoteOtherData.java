package com.nd.hy.android.course.model;

import com.google.gson.annotations.SerializedName;

/**
 * What a course note shows beside its position (the note's other data, as JSON): the resource's
 * name, the course's name and the resource's total (pages of a document, questions of an
 * exercise).
 */
public class NoteOtherData {

    @SerializedName("resource_name")
    private String resourceName;
    @SerializedName("course_name")
    private String courseName;
    @SerializedName("total")
    private long total;

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getCourseName() {
        return courseName;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
