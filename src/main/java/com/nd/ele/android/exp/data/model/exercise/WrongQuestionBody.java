package com.nd.ele.android.exp.data.model.exercise;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WrongQuestionBody {
}
