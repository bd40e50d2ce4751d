package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** What the enrolment service answers for {@code EnrollSessions} (no field of it is read in the build yet). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnrollSessions implements Serializable {
}
