package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A web-page resource of a course, as the course service gives it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseUrl {
}
