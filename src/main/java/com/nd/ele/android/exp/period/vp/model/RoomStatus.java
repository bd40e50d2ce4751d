/*
 * Integer codes for a room's scan-message state, from -1 (initial) up to 7, followed by a
 * source-only marker annotation. The values are consecutive and each code is distinct.
 */
package com.nd.ele.android.exp.period.vp.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 考场扫码消息状态
 */

public interface RoomStatus {

    /**
     * 初始状态
     */
    int INVALID = -1;

    /**
     * 考试结束
     */
    int END = 0;
    /**
     * 第一次报名考试
     */
    int ENROLL_EXAM_FIRST = 1;
    /**
     * 已报名列表请扫码打开考场凭证
     */
    int SCAN_VOUCHER = 2;
    /**
     * 展示考试凭证，无需扫码
     */
    int SHOW_VOUCHER = 3;
    /**
     * 请扫码试卷进入考试
     */
    int STAND_BY = 4;
    /**
     * 考试进行中
     */
    int ONGOING = 5;
    /**
     * 查询用户报名状态(未报名、已报名)
     */
    int ENROLL_STATUS = 6;
    /**
     * 考场扫码,进入考试
     */
    int JOIN = 7;

    /**
     * Kept only in source, so it is not visible through reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface RoomStatusDef {
    }
}
