package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The study progress of a resource that the app uploads to the course service. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProgressData {
}
