package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A document of a course in two-screen mode (the document shown beside its video), as the course service gives it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseDocTwoScreen {
}
