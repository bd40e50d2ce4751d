package com.nd.ele.android.exp.data.model.ability;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AbilityExamDetail {
}
