package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A page of the learners of a course shown with their user-centre display data. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseUserDisplay {
}
