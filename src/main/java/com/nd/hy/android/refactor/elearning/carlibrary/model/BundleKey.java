/*
 * Gathers the unit type strings as public constants. Each value names one kind of learning
 * resource, such as user and lecturer entries, plans, open courses, questionnaires, certificates,
 * notes, live courses, teaching courses and a long group of exam variants. These are plain String
 * values, so matching against them must use equals rather than reference comparison.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.model;

import com.nd.sdp.imapp.fix.ImAppFix;

public class BundleKey {

    public static final String UNIT_TYPE_APP_NEW                       = "app_new";                       // 用户
    /**
     * The value is "lecturer_new" even though the constant name reads LECTURE, so match on the
     * value.
     */
    public static final String UNIT_TYPE_LECTURE_NEW                   = "lecturer_new";                  // 讲师
    public static final String UNIT_TYPE_PLAN                          = "plan";                          // 计划
    /**
     * There are two open course constants with different values, "opencourse_2" and "open-course",
     * so code matching open courses has two distinct strings to consider.
     */
    public static final String UNIT_TYPE_OPENCOURSE_2                  = "opencourse_2";                  // 公开课
    public static final String UNIT_TYPE_OPENCOURSE                    = "open-course";                   // 公开课
    public static final String UNIT_TYPE_QUESTIONNAIRE                 = "questionnaire";                 // 问卷
    public static final String UNIT_TYPE_OFFLINE_COURSE                = "offline_course";                // 训练营线下课
    /**
     * Like "open-course" and "auxo-train", this value uses a hyphen where most others use
     * underscores, so exact spelling matters when comparing.
     */
    public static final String UNIT_TYPE_E_CERTIFICATE                 = "e-certificate";                 // 电子证书
    public static final String UNIT_TYPE_NOTE                          = "note";                          // 笔记
    public static final String UNIT_TYPE_QA                            = "qa";                            // 答疑
    public static final String UNIT_TYPE_COMMUNITY                     = "community";                     // 知识社区
    public static final String UNIT_TYPE_LIVE_COURSE                   = "live_course";                   // 直播
    public static final String UNIT_TYPE_TRAIN                         = "auxo-train";                    // 培训班考试
    public static final String UNIT_TYPE_BUSINESS_COURSE                = "business_course";               // 工商平台课程新方式
    public static final String UNIT_TYPE_TEACHING_COURSE               = "teaching_course";               // 教研
    /**
     * It carries the same comment as the line above, but its value "exercise_course" is distinct
     * from "teaching_course".
     */
    public static final String UNIT_TYPE_EXERCISE_COURSE               = "exercise_course";               // 教研
    /**
     * This value joins a business course prefix and teaching_course with a hyphen, and marks a
     * detailed object type rather than a plain unit type.
     */
    public static final String BIZ_COURSE_TEACHING_COURSE              = "biz_course-teaching_course";    // 教研-详细对象类型
    /**
     * This and the following constants share the same exam comment but are separate exam subtypes,
     * told apart only by their values.
     */
    public static final String UNIT_TYPE_EXAM_ABILITY                  = "ability_exam";                  // 考试类型
    public static final String UNIT_TYPE_EXAM_BARRIER                  = "barrier";                       // 考试类型
    public static final String UNIT_TYPE_EXAM_CUSTOM_EXAM              = "custom_exam";                   // 考试类型
    public static final String UNIT_TYPE_EXAM_DESIGN_METHODLOGY_EXAM   = "design_methodlogy_exam";        // 考试类型
    public static final String UNIT_TYPE_EXAM_DESIGN_METHODLOGY_EXERCISE = "design_methodlogy_exercise";   // 考试类型
    public static final String UNIT_TYPE_EXAM_COMPETITION              = "competition";                   // 考试类型
    public static final String UNIT_TYPE_EXAM_LEVEL_GAME               = "level_game";                    // 考试类型
    public static final String UNIT_TYPE_EXAM_PK                       = "pk";                            // 考试类型
    /**
     * UNIT_TYPE_EXAM_OFFLINE is "offline_exam" while UNIT_TYPE_OFFLINE_EXAM below is
     * "el_offline_exam". The names are near mirrors, so pick by value.
     */
    public static final String UNIT_TYPE_EXAM_OFFLINE                  = "offline_exam";                    // 考试类型
    public static final String UNIT_TYPE_EXAM_ONLINE_EXAM              = "online_exam";                   // 考试类型
    /**
     * It has no trailing comment, but by name it belongs to the exam group, with the value
     * "standard_exam".
     */
    public static final String UNIT_TYPE_EXAM_STANDARD_EXAM            = "standard_exam";
    public static final String UNIT_TYPE_OFFLINE_EXAM                  = "el_offline_exam";                    // 考试类型

    public BundleKey() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
