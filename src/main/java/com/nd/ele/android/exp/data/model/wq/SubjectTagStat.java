package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 错题按学科标签的统计
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubjectTagStat implements Serializable {
}
