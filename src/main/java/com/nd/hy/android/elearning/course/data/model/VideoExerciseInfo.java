package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The exercises placed in a course video, as the course service gives them. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoExerciseInfo {
}
