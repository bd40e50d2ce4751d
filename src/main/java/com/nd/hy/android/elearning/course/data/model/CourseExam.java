package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The exams of a course, as the course service gives them. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseExam {
}
