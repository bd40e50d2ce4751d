/*
 * Holds the learner's course statistics mapped by Jackson: an int completion percentage and a
 * double total period. Keys absent from the JSON leave both at 0.
 */
package com.nd.sdp.android.efv.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class UserProgress implements Serializable{
    /** 学习路径已完成百分比（布点）（0-100） */
    @JsonProperty("progress_percent")
    public int percent;
    /** 学习路径规定的标准任务总学时(单位是课时)（小数点后1位数） */
    @JsonProperty("total_period")
    public double totalPeriod;

    public UserProgress() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
