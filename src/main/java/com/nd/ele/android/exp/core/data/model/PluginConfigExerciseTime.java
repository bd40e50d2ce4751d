/*
 * Reads an exercise-time plugin config from JSON and converts its two minute values into
 * milliseconds.
 */
package com.nd.ele.android.exp.core.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.util.NumberUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class PluginConfigExerciseTime implements Serializable {


    /**
     * 最少考试时长 - 单位分钟
     */
    @JsonProperty("exam_time_more_than")
    private Object examTimeMoreThan;

    /**
     * 间隔时间 - 单位分钟
     */
    @JsonProperty("rest_time_less_than")
    private Object restTimeLessThan;

    public PluginConfigExerciseTime() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Converts the value with NumberUtil.toLong and multiplies by 60,000, so 5 minutes gives
     * 300,000 ms; if a NumberFormatException is thrown, its stack trace is printed and -1 is
     * returned.
     */
    public long getExamTimeMoreThanMillis(){
        try {
            long minutes = NumberUtil.toLong(examTimeMoreThan);
            return minutes * 60 * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Uses the same conversion as the exam time: 10 minutes gives 600,000 ms, and a value that
     * fails to parse gives -1.
     */
    public long getRestTimeLessThanMillis(){
        try {
            long minutes = NumberUtil.toLong(restTimeLessThan);
            return minutes * 60 * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
