/*
 * Serializable enum of four stages in an exam's timeline: appointment, joining, answering and
 * finished. Declaration order fixes each constant's ordinal.
 */
package com.nd.ele.android.exp.period.common.type;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * exam time type
 */

public enum  ExamTimeZoneType implements Serializable{

    /**
     * 预约
     */
    APPOINT,
    /**
     * 进入考试
     */
    JOIN,
    /**
     * 开始答题
     */
    CHALLENGE,
    /**
     * 已结束
     */
    FINISH;

    ExamTimeZoneType() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
