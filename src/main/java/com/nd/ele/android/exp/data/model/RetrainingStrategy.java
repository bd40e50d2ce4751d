/*
 * Carries the retake strategy type read from the JSON key type. The two constants name its values:
 * 1 keeps the same paper and 0 changes it.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

//重考策略
public class RetrainingStrategy implements Serializable {
    /**
     * 不修改考试卷
     */
    public static final int SAME_AGAIN = 1;
    /**
     * 修改考试卷
     */
    public static final int CHANGE = 0;

    @JsonProperty("type")
    private int type;

    public RetrainingStrategy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
