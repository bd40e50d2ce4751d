package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 考试剩余时间提示记录：按周期考试与用户记录是否已经显示过
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamLastTimeTipInfo implements Serializable {

    private String id;
    private String userId;
    private boolean showed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isShowed() {
        return showed;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }
}
