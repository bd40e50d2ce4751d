/*
 * Jackson-mapped course id, name, and start and end dates, all plain strings; the date keys are
 * camelCase while course_id is snake_case.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CalendarCourseForm {

    @JsonProperty("course_id")
    public String courseId;
    @JsonProperty("name")
    public String name;
    @JsonProperty("startDate")
    public String startDate;
    @JsonProperty("endDate")
    public String endDate;
}
