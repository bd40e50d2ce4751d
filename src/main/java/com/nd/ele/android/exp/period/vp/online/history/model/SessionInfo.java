/*
 * Plain holder for one attempt's start time, end time and pass result; the times are kept as
 * strings exactly as set.
 */
package com.nd.ele.android.exp.period.vp.online.history.model;

public class SessionInfo {

    private String startTime;

    private String endTime;

    /**
     * 是否通过考试
     */
    private Boolean passed ;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPassed(Boolean passed) {
        this.passed = passed;
    }


    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns the boxed value, so it is null until setPassed is called, and unboxing it then would
     * throw.
     */
    public Boolean isPassed() {
        return passed;
    }
}
