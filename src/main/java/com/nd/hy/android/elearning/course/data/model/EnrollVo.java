package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/** The users to enrol in a course (the body of the auxo service's batch enrolment). */
public class EnrollVo {

    @JsonProperty("users")
    public List<String> users = new ArrayList<>();
}
