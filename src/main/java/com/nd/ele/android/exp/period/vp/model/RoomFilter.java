/*
 * Integer constants for filtering rooms by enrollment status and for choosing the sort order, each
 * group followed by a source-only marker annotation.
 */
package com.nd.ele.android.exp.period.vp.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 考场筛选条件
 */

public interface RoomFilter {

    /**
     * 报名状态(已报名、没有报名、所有考场)
     */
    int ENROLL_STATUS_ENTERED = 1;
    /**
     * ENROLL_STATUS_ALL is -1, outside the 0/1 range of the two concrete statuses.
     */
    int ENROLL_STATUS_NOT_YET = 0;
    int ENROLL_STATUS_ALL = -1;
    /**
     * Retained only in source, so the annotation is absent from class files and at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EnrollStatus {
    }

    /**
     * 排序方式(考试时间、考场序号)
     */
    int ORDER_MODE_TIME = 1;
    int ORDER_MODE_NUM = 0;
    @Retention(RetentionPolicy.SOURCE)
    @interface OrderMode {
    }
}
