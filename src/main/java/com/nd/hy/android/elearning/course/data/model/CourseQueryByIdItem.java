package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A course of the course list looked up by its ids. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseQueryByIdItem {
}
