package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 错题按标签（课程、教材、知识点 ...）的统计
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagStat implements Serializable {
}
