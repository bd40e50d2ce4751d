package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The body that creates or changes a course note on the note service. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseNoteForUpdate {
}
