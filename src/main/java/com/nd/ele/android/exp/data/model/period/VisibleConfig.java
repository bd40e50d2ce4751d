package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** What an exam shows its takers (its members are read by pages not in the build). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VisibleConfig implements Serializable {
}
