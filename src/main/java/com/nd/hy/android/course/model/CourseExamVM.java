/*
 * Mutable view model for one exam row. CourseExamConverter fills its public fields from a
 * CourseExamItem, and the view reads examStatus, the localized status, time and score strings, and
 * the click and registration flags.
 */
package com.nd.hy.android.course.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 考试
 * <p/>
 */

public class CourseExamVM {
    /**
     * Stays UNKNOWN for signed-out users, for non-standard exam sources, and for status codes that
     * no converter branch matches.
     */
    public ExamStatus examStatus = ExamStatus.UNKNOWN;
    public String id;
    public String name;
    public String time;
    public String score;
    public String duration;
    public String status;

     public boolean hasScore;//有没有成绩
     /**
      * Boxed so it can stay null when no result is known; the online and offline score paths check
      * for null before unboxing.
      */
     public Boolean isPassed;//是否合格
     public boolean isRegist;
     public boolean isNeedAutoAccess;//未注册但可自动注册
     public int examSourceType;
     public boolean enableClick;//该对象是否可以点击进入考试，注意true并不意味着可以进入考试的界面
     public String businessType;
     public int examChance;

    public CourseExamVM() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public enum ExamStatus {
        UNKNOWN,                // 未知
        INSUFFICIENT_HOURS,     // 没有足够的学习进度
        UPCOMING,               // 即将开始
        FINISHED,               // 已结束
        FINISHED_AND_SCORE,     // 已结束---有成绩的
        NO_CHANCE,              // 没有考试机会了
        START,                  // 开始考试
        RETRY,                  // 再来一次
        CONTINUE,               // 继续考试
        NEED_CORRECT;           // 等待老师批改

        ExamStatus() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
