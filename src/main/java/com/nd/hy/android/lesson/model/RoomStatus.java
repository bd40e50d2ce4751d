package com.nd.hy.android.lesson.model;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 教室状态。取值如下：
 *
 *  <li>0、已经结束</li>
 *  <li>1、试听或首次报名</li>
 *  <li>2、待扫码</li>
 *  <li>3、待签到</li>
 *  <li>4、待开始</li>
 *  <li>5、进行中</li>
 *
 * @see android.support.annotation.IntDef
 */
public interface RoomStatus {
    /**
     * Matches the IntDef below; values 6 and 7 extend the 0 to 5 list in the class doc.
     */
    int INVALID = -1;
    /** 0、已经结束 */
    int END = 0;
    /** 1、试听或首次报名 */
    int ENROLL_COURSE_FIRST = 1;
    /** 2、待扫码 */
    int SCAN_VOUCHER = 2;
    /** 3、待签到 */
    int SHOW_VOUCHER = 3;
    /** 4、待开始 */
    int STAND_BY = 4;
    /** 5、进行中 */
    int ONGOING = 5;
    /** 6、待审核,重新报名 */
    int ENROLL_STATUS = 6;
    /** 7、待加入 */
    int JOIN = 7;

    /**
     * Source retention only: lint checks int values, and nothing remains at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({INVALID, END, ENROLL_COURSE_FIRST, SCAN_VOUCHER, SHOW_VOUCHER, STAND_BY, ONGOING,ENROLL_STATUS, JOIN})
    @interface RoomStatusDef{}
}
