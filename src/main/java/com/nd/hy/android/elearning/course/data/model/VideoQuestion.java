package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A question placed in a course video, as the course service gives it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoQuestion {
}
