package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The user's answer to a question placed in a course video, uploaded to the course service. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoQuestionAnswer {
}
