package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A page of a paged list from the e-learning services. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PagerResult {
}
