/*
 * Holds the type identifiers for learning resources, such as training classes, exams, courses,
 * plans and mooc items. Each is a fixed string that is compared or passed by value. The values mix
 * hyphens and underscores, for example "auxo-train" against "custom_exam", so they must be copied
 * exactly.
 */
package com.nd.hy.android.elearning.mystudy.config;

import com.nd.sdp.imapp.fix.ImAppFix;

public class LearningUtilSupportTypeConstants {

    /**
     * 培训班
     */
    public static final String AUXO_SPECIALTY = "auxo-specialty";
    /**
     * Unlike AUXO_SPECIALTY, this one has no description, but it uses the same hyphenated "auxo-"
     * form.
     */
    public static final String AUXO_TRAIN = "auxo-train";
    /**
     * 随堂测验
     */
    public static final String EXAM = "exam";
    /**
     * 随堂练习
     */
    public static final String EXERCISE = "exercise";
    /**
     * 考核
     */
    public static final String CUSTOM_EXAM = "custom_exam";
    /**
     * 考试
     */
    public static final String STANDARD_EXAM = "standard_exam";
    /**
     * 在线考试
     */
    public static final String ONLINE_EXAM = "online_exam";
    /**
     * 离线考试
     */
    public static final String OFFLINE_EXAM = "offline_exam";
    /**
     * 能力测试
     */
    public static final String ABILITY_EXAM = "ability_exam";
    /**
     * 教学课程(包含所有课程类型)
     */
    public static final String TEACHING_COURSE = "teaching_course";
    /**
     * 不能确定是离线课程还是在线课程时
     */
    public static final String BUSINESS_COURSE = "business_course";
    /**
     * 离线课程
     */
    public static final String OFFLINE_COURSE = "offline_course";
    /**
     * The two open-course identifiers differ in form: this one uses a hyphen, "open-course", and
     * OPEN_COURSE_2 uses an underscore, "opencourse_2", so they are not interchangeable.
     */
    public static final String OPEN_COURSE = "open-course";//公开课程1
    public static final String OPEN_COURSE_2 = "opencourse_2";//公开课程2
    /**
     * 微课大赛
     */
    public static final String COMPETITION = "competition";
    /**
     * 学习计划
     */
    public static final String PLAN = "plan";
    /**
     * mooc
     * 考试
     */
    public static final String MOOC_EXAM = "mooc-exam";
    /**
     * 作业
     */
    public static final String MOOC_EXERCISE = "mooc-exercise";
    /**
     * This joins the two entries above in the hyphenated "mooc-" family; all three share that
     * prefix.
     */
    public static final String MOOC_GRADECOURSE = "mooc-gradecourse";

    /**
     * 关卡
     */
    public static final String BARRIER = "barrier";
    /**
     * 包含关卡的练习
     * */
    public static final String EXERCISE_COURSE = "exercise_course";
    /**
     * 包含闯关游戏
     * */
    public static final String LEVEL_GAME = "level_game";

    /**
     * The constructor is public, but the class holds only static constants, so an instance adds
     * nothing.
     */
    public LearningUtilSupportTypeConstants() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
