package com.nd.ele.android.exp.data.model.online;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** One session of an online exam in the history list (read by pages not in the build). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OnlineExamSessionVo implements Serializable {
}
