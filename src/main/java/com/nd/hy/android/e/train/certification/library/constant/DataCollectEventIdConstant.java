package com.nd.hy.android.e.train.certification.library.constant;

/**
 * 数据收集平台的事件id集合
 */
public interface DataCollectEventIdConstant {

    /******************** 培训 *****************/

    /** 进入首页 */
    String EDU_APPTRA_TRAHOMEPAGE_ENTERING_LOAD = "edu_apptra_trahomepage_entering_load";
    /** 每个tab的时间 */
    String EDU_APPTRA_TRAHOMEPAGE_CHECK_CLICK = "edu_apptra_trahomepage_check_click";
    /** 学员 */
    String EDU_APPTRA_TRAHOMEPAGE_CLASSMATES_CLICK = "edu_apptra_trahomepage_classmates_click";
    /** 申请 */
    String EDU_APPTRA_TRAHOMEPAGE_APPLY_CLICK = "edu_apptra_trahomepage_apply_click";
    /** 学习 */
    String EDU_APPTRA_TRAHOMEPAGE_LEARNING_CLICK = "edu_apptra_trahomepage_learning_click";
    /** 参与学习 */
    String EDU_APPTRA_TRAHOMEPAGE_CONTINUELEARNING_CLICK = "edu_apptra_trahomepage_continuelearning_click";
    /** 考试 */
    String EDU_APPTRA_TRAHOMEPAGE_EXAM_CLICK = "edu_apptra_trahomepage_exam_click";
    /** 课程 */
    String EDU_APPTRA_TRAHOMEPAGE_COURSE_CLICK = "edu_apptra_trahomepage_course_click";
    /** 简介 */
    String EDU_APPTRA_TRAHOMEPAGE_INTRODUCE_CLICK = "edu_apptra_trahomepage_introduce_click";
    /** 点击评估 */
    String EDU_APPTRA_TRAHOMEPAGE_EVALUATION_CLICK = "edu_apptra_trahomepage_evaluation_click";
    /** 晒分享 */
    String EDU_APPTRA_TRAHOMEPAGE_SHARE_CLICK = "edu_apptra_trahomepage_share_click";
    /** 点击培训列表 */
    String EDU_APPTRA_TRAHOMEPAGE_LIST_CLICK = "edu_apptra_trahomepage_list_click";

    /** 任意跳出 */
    String EDU_APPTRA_TRAHOMEPAGE_OUTPAGE_ANYWAY = "edu_apptra_trahomepage_outpage_anyway";

    /******************** 认证 *****************/

    /** 进入认证培训首页 */
    String EDU_APPTRA_COUHOMEPAGE_ENTERING_LOAD = "edu_apptra_couhomepage_entering_load";
    /** 进入课程选择 */
    String EDU_APPTRA_COUHOMEPAGE_SELECTINGCOURSES_CLICK = "edu_apptra_couhomepage_selectingcourses_click";
    /** 重新选择 */
    String EDU_APPTRA_COUHOMEPAGE_REELECTION_CLICK = "edu_apptra_couhomepage_reelection_click";
    /** 任意跳出 */
    String EDU_APPTRA_COUHOMEPAGE_OUTPAGE_ANYWAY = "edu_apptra_couhomepage_outpage_anyway";
    /** 进入列表 */
    String EDU_APPTRA_COUHOMEPAGE_ENTERING_CLICK = "edu_apptra_couhomepage_entering_click";


}
