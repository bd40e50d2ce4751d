/*
 * Defines the string names of events that this module's components post and listen for. A listener
 * reacts only to the exact string, so both sides must share one constant. Several values do not
 * follow their names: EVENT_MYSTUDYREFRESH is "event_mystudy_checking_show",
 * EVENT_ON_STUDY_GO_STUDY is "ele_f_go_to_all_courses", and EVENT_ELE_STUDY_INTEGRAL_MY_INTEG has
 * no "event_" prefix. When grepping for senders or receivers, search by value as well as by
 * constant name.
 */
package com.nd.hy.android.elearning.mystudy.base;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Events {

    /** 通知我的学习状态刷新 **/
    public static final String EVENT_MYSTUDYREFRESH = "event_mystudy_checking_show";

    /** 筛选相关  **/
    /* 筛选 */
    public static final String EVENT_ON_FILTER = "ele_my_study_event_on_filter";
    /* 打开搜索页或搜索结果页 */
    public static final String EVENT_OPEN_SEARCH_ITEM="event_open_search_item";
    /* 删除搜索关键词历史记录 */
    public static final String EVENT_DEL_ITEM_KEYWORD_HISTORY="event_del_item_keyword";
    /* 搜索更多  */
    public static final String EVENT_SEARCH_MORE = "event_search_more";

    /** 模块切回 **/
    public static final String EVENT_MODULE_BACK="EVENT_MODULE_BACK";
    /** 排行模块切回 **/
    public static final  String EVENT_RANK_BACK="EVENT_RANK_BACK";
    /** 通知刷新任务模块VIEW **/
    public static final  String EVENT_REFRESH_TASK="EVENT_REFRESH_TASK";

    /**
     * The value repeats the constant name in upper case, as EVENT_MODULE_BACK, EVENT_RANK_BACK and
     * EVENT_REFRESH_TASK also do, unlike the lower-case values elsewhere.
     */
    public static final String EVENT_GET_STUDY_CENTER_FRAGMENT ="EVENT_GET_STUDY_CENTER_FRAGMENT";


    /**
     * 通知刷新我的学习状态数量
     */
    public static final String EVENT_REFRESH_MY_STUDY_STATUS_COUNT = "event_refresh_my_study_status_count";

    /**
     * MyStudyStatusCountVo 中报名中的数值发生变化
     */
    public static final String EVENT_ON_STUDY_STATUS_ENROLLING_COUNT_CHANGED = "event_on_study_status_enrolling_count_changed";

    /**
     * MyStudyStatusCountVo 中已完成的数值发生变化
     */
    public static final String EVENT_ON_STUDY_STATUS_FINISH_COUNT_CHANGED = "event_on_study_status_finish_count_changed";

    /**
     * MyStudyStatusCountVo 中学习中的数值发生变化
     */
    public static final String EVENT_ON_STUDY_STATUS_STUDYING_COUNT_CHANGED = "event_on_study_status_studying_count_changed";

    /**
     * MyStudyStatusCountVo 中必修的数值发生变化
     */
    public static final String EVENT_ON_STUDY_STATUS_REQUIRE_COUNT_CHANGED = "event_on_study_status_require_count_changed";

    /**当课程没有报名导致点击去学习时，通知刷新数据**/
    public static final String EVENT_ON_STUDY_GO_STUDY = "ele_f_go_to_all_courses";

    /**
     * The event carries only this name, so every sender and listener of the refresh must use this
     * exact value.
     */
    public static final String EVENT_REFRESH_BY_CANCEL_ROLL = "event_refresh_by_cancel_roll";

    /**
     * Its value is a plain lower-case string like most others, and it must not be changed without
     * changing every listener too.
     */
    public static final String EVENT_REFRESH_REVIEW = "event_refresh_review";

    /** 积分数量更新事件 **/
    public static final String EVENT_ELE_STUDY_INTEGRAL_AMOUNT = "event_ele_study_integral_amount";
    /** 我的学习积分总数数量更新事件 **/
    public static final String EVENT_ELE_STUDY_INTEGRAL_MY_INTEG = "ele_study_integral_my_integ";
    /** ------------------------重新初始化课程卡片数据---------------------------- */
    public static final String EVENT_ELE_REINIT_CARD_DATA = "event_ele_reinit_card_data";




    /**
     * The constructor is public, unlike BundleKey's, so instances can be made even though every
     * member is static.
     */
    public Events() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
