/*
 * Defines the names of events sent between pages of this module as plain strings with no logic. A
 * sender and a listener match only when they use the identical string. The values mix underscore
 * and dot separators and more than one prefix, so each constant must be used exactly as written
 * rather than rebuilt from a pattern.
 */
package com.nd.ele.android.exp.period.common.event;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * HERMES事件
 */
public class HermesEvents {

    /**
     * 自主、在线考：学习页面，StatePicker 显示与隐藏
     */
    public static final String EVENT_SHOW_STATUS_PICKER = "ele_exp_ped_show_status_picker";
    /**
     * Paired with EVENT_SHOW_STATUS_PICKER to report that the picker has closed.
     */
    public static final String EVENT_STATUS_PICKER_DISMISS = "ele_exp_ped_status_picker_dismiss";
    /**
     * 多模块View中的考试、考点刷新的时候
     */
    public static final String EVENT_REFRESH_ROOM_LIST = "ele_exp_ped_refresh_room_list";
    public static final String EVENT_FINISH_ROOM_DETAIL = "ele_exp_ped_finish_room_detail";

    /**
     * 自主考完成，刷新Exam列表
     */
    public static final String EVENT_REFRESH_OFFLINE_EXAM_DETAIL = "ele_exp_ped_refresh_offline_exam_detail";
    /**
     * Named as the follow-up to EVENT_REFRESH_OFFLINE_EXAM_DETAIL; its value differs only by the
     * after_ part.
     */
    public static final String EVENT_AFTER_REFRESH_OFFLINE_EXAM_DETAIL = "ele_exp_ped_after_refresh_offline_exam_detail";

    public static final String EVENT_IS_SHOW_BUY_BTN = "ele.exp.ped.isShowBuyBtn";
    public static final String EVENT_IS_SHOW_PAY_INFO = "ele.exp.ped.isShowPayInfo";

    /**
     * 准备页面操作事件
     */
    public static final String ON_EXAM_COMPLETE_CLOSE_PREPARE = "ele.exp.ped.ON_EXAM_COMPLETE_CLOSE_PREPARE";
    /** 准备页面滚动到顶部 */
    public static final String ON_EXAM_SCROLL_TO_TOP = "ele.exp.ped.ON_EXAM_SCROLL_TO_TOP";
    /** 准备页面开启CTF */
    public static final String ON_EXAM_CTF_APPLICABLE = "ele.exp.ped.ON_EXAM_CTF_APPLICABLE";
    /** 准备页面显示当前结果 */
    public static final String ON_PREPARE_SHOW_CURRENT_RESULT = "ele.exp.ped.ON_PREPARE_SHOW_CURRENT_RESULT";

    public static final String REFRESH_PREPARE_FRAGMENT = "ele.exp.ped.refresh_prepare_fragment";

    public static final String EVENT_SET_APP_BAR_EXPENDED = "ele_exp_ped_set_app_bar_expended";

    /**
     * Unlike the other constants in this class, this value carries no module prefix.
     */
    public static final String EVENT_EXAM_SESSION_RESULT = "event_exam_session_result";

    /**
     * These five values share the ele_exp_core prefix rather than ele_exp_ped.
     */
    public static final String EVENT_AI_LAST_TIME_NOT_SHOW_ANYMORE = "ele_exp_core_ai_last_time_not_show_anymore";
    public static final String EVENT_AI_GO_TO_EXAM  = "ele_exp_core_ai_go_to_exam";
    public static final String EVENT_AI_FINISH_ONLINE_EXAM_PREPARE = "ele_exp_core_ai_finish_online_exam_prepare";
    public static final String EVENT_AI_FINISH_CURRENT_PAGE = "ele_exp_core_ai_finish_current_page";
    public static final String EVENT_AI_FINISH_ONLINE_EXAM_PREPARE_COUNT_DOWN = "ele_exp_core_ai_finish_online_exam_prepare_count_down";

    public HermesEvents() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
