package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** The user's standing in an exam session (its members are read by pages not in the build). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PeriodicExamSessionUser implements Serializable {
}
