package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A study session of a course resource on the user-data service. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SessionVo {
}
