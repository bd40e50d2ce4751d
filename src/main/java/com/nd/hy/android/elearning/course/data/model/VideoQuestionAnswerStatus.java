package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** Whether the user has answered the questions placed in a course video. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoQuestionAnswerStatus {
}
