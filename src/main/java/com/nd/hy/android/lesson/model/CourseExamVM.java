/*
 * Holds display values for one exam entry of a course as public mutable fields, with the exam's
 * state expressed through the nested ExamStatus enum.
 */
package com.nd.hy.android.lesson.model;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseExamVM {
    public String id;
    public String name;
    public String duration;
    public String score;
    public String status;
    /**
     * Starts as UNKNOWN so an entry whose status was never assigned still holds a non-null value.
     */
    public ExamStatus examStatus = ExamStatus.UNKNOWN;
    public boolean isNeedAutoAccess;
    public boolean enableClick;
    public boolean isRegist;
    public boolean isHighestScorePassed;
    public int examSourceType;
    public String time;
    public boolean hasScore;
    public String businessType;
    /**
     * Boxed, so unlike the primitive flags above it can also be null.
     */
    public Boolean isPassed;

    public CourseExamVM() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public enum ExamStatus {
        UNKNOWN, // 忽略
        INSUFFICIENT_HOURS,  // 学时不足
        UPCOMING,  // 未开始
        FINISHED,  // 已结束
        FINISHED_AND_SCORE,  // 已结束 带有分数
        NO_CHANCE,  // 已结束 无机会
        START,  // 草稿
        RETRY,  // 再次考试
        CONTINUE, // 继续考试
        NEED_CORRECT; // 需要纠错

        ExamStatus() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

}
