package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A note of the user on a course resource, as the note service gives it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseNote {
}
