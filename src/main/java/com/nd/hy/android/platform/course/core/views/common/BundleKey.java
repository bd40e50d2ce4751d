/*
 * Holds the shared string keys under which course screens put and read values in Bundles, maps and
 * events, together with the integer codes stored under some of them. Two registration code sets
 * describe the same four states with values shifted by one. Course status codes fall in two
 * ranges, 0 to 7 and 20 to 23. Only the string values matter at runtime, so changing one breaks
 * any reader or writer still using the old text.
 */
package com.nd.hy.android.platform.course.core.views.common;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Fragment的arguments(Bundle)key值
 */
public class BundleKey {
    //用户可参加的次数
    public static final String AVAILABLE_ACCESS_COUNT = "avaliable_access_count";
    //用户已参加的次数
    public static final String IS_ACCESSED = "is_accessed";
    //用户可参加的次数
    public static final String LIMIT_ACCESS_COUNT = "limit_access_count";

    /**
     * The value stored under this key is one of the four USER_REGIST_STATUS codes below, 0 to 3.
     */
    public static final String USER_REGIST_STATUS          = "user_regist_status";
    public static final int    USER_REGIST_STATUS_NO_ENROLL = 0;
    public static final int    USER_REGIST_STATUS_CAN_LEARN = 1;
    public static final int    USER_REGIST_STATUS_WAITING_AUDITING = 2;
    public static final int    USER_REGIST_STATUS_AUDITING_REFUSE   = 3;

    /**
     * Covers the same four states as USER_REGIST_STATUS but counts from 1: "no enroll" is 0 there
     * and 1 here, and "refused" is 3 there and 4 here, so values from the two sets must not be
     * compared directly.
     */
    public static final String COURSE_REGIST_TYPE      = "course_regist_type";
    public static final int    COURSE_REGIST_TYPE_NO_ENROLL = 1;
    public static final int    COURSE_REGIST_TYPE_CAN_LEARN = 2;
    public static final int    COURSE_REGIST_TYPE_WAITING_AUDITING = 3;
    public static final int    COURSE_REGIST_TYPE_AUDITING_REFUSE   = 4;

    //自定义的课程的前缀
    public static final String CUSTOM_TYPE = "business_course";

    /**
     * The value stored under this key is one of the STATUS_CODE constants below; they are not
     * contiguous, and nothing lies between 7 and 20.
     */
    public static final String COURSE_STATUS_CODE    = "course_status_code";
    public static final int    STATUS_CODE_CAN_ENROLL     = 0;//可报名
    public static final int    STATUS_CODE_WILL_ENROLL    = 1;//将可报名
    public static final int    STATUS_CODE_FINISH_ENROLL  = 2;//报名结束
    public static final int    STATUS_CODE_NUMBER_FULL    = 3;//人数已满
    public static final int    STATUS_CODE_WAITING_AUDITING = 4;//等待审核
    public static final int    STATUS_CODE_AUDITING_REFUSE  = 5;//审核未通过
    public static final int    STATUS_CODE_OFFLINE_ENROLL   = 6;
    public static final int    STATUS_CODE_UNLOGIN   = 7;//未登录
    /**
     * Codes from 20 upward follow enrolment, so a test such as code >= 20 would separate them from
     * the enrolment codes 0 to 7.
     */
    public static final int    STATUS_CODE_CAN_LEARN      = 20;//已报名，可学习
    public static final int    STATUS_CODE_WILL_BEGIN     = 21;//未开课
    public static final int    STATUS_CODE_COURSE_OVER    = 22;//已结课
    public static final int    STATUS_CODE_UNLOCK         = 23;//解锁

    public static final String COURSEINFO_CONTEXT_ID = "courseInfo_context_id";

    public static final String COURSEINFO_RESOURCE_TOTAL_COUNT = "courseInfo_resource_total_count";
    //课程进度：当前学习进度/总进度
    public static final String COURSEINFO_PROGRESS_PERCENT = "courseInfo_progress_percent";
    //课程课时
    public static final String COURSEINFO_TOTAL_PERIOD_RAW = "courseInfo_total_period_raw";
    //课程课时计算方式
    public static final String COURSEINFO_PERIOD_UNIT = "courseInfo_period_unit";
    //课程课时显示类型
    public static final String COURSEINFO_PERIOD_DISPLAY_TYPE = "courseInfo_period_display_type";
    //课程有效期
    public static final String COURSEINFO_EFFECTIVE_PERIOD_RAW = "courseInfo_effective_period_raw";
    /**
     * These are separate entries from the _RAW keys above despite the shared prefix, so a reader
     * must use the same key its writer used.
     */
    public static final String COURSEINFO_TOTAL_PERIOD = "courseInfo_total_period";
    public static final String COURSEINFO_EFFECTIVE_PERIOD = "courseInfo_effective_period";
    //课程收藏状态Id
    public static final String COURSEINFO_FAV_ID = "courseInfo_fav_id";
    //课程收藏状态
    public static final String COURSEINFO_IS_FAV = "courseInfo_is_fav";
    //课程进度状态
    public static final String COURSEINFO_PROGRESS_STATUS = "courseInfo_prpgress_status";
    
    //课程资源是否可下载
    public static final String COURSEINFO_RESOURCE_DOWNLOADABLE = "courseInfo_resource_downloadable";
    //课程已经完成的资源数量
    public static final String COURSEINFO_FINISH_RESOURCE_COUNT = "courseInfo_finish_resource_count";
    
    /**
     * Its text starts with an all-lowercase "courseinfo_", unlike the "courseInfo_" keys around
     * it; Bundle keys are case-sensitive, so it must be matched exactly.
     */
    public static final String COURSEINFO_MODULE_SETTINGS = "courseinfo_module_settings";
    
    
    /**
     * Codes stored under COURSEINFO_UNLOCKTYPE: 0 needs no unlock, and 1 to 3 are the stock and
     * daily-unlock variants noted on each line.
     */
    public static final int    UNLOCK_TYPE_NONEED           = 0;//不需要解锁
    public static final int    UNLOCK_TYPE_STOCK_OR_UNLOCK  = 1;//囤货或天天解锁
    public static final int    UNLOCK_TYPE_STOCK_AND_UNLOCK = 2;//囤货并天天解锁
    public static final int    UNLOCK_TYPE_JUSTSTOCK        = 3;//只是囤货

    //课程类型
    public static final int    COURSE_EXPTYPE_FREE        = 1;//免费
    public final static String IS_CADET = "is_cadet";

    //courseinfo
    public static final String START_TIME = "start_time";//课程开课时间
    public static final String END_TIME   = "end_time";//课程结课时间
    /**
     * START_TIME and END_TIME above use plain, unprefixed texts, so another value put under
     * "start_time" or "end_time" in the same Bundle would overwrite them.
     */
    public static final String COURSEINFO_HAS_ENROLL_VOUCHER = "has_enroll_voucher";
    public static final String COURSEINFO_CAN_SCAN_USER_ENROLL_VOUCHER = "can_scan_user_enroll_voucher";
    public static final String COURSEINFO_SHARE_WEBLINK = "courseinfo_share_weblink";
    /**
     * Holds one of the UNLOCK_TYPE codes, 0 to 3.
     */
    public static final String COURSEINFO_UNLOCKTYPE             = "courseinfo_unlocktype";
    public static final String COURSEINFO_COURSE_START_TIME      = "courseinfo_course_start_time";
    public static final String COURSEINFO_REGIST_START_TIME      = "courseinfo_regist_start_time";

    
    public static final String COURSEINFO_PASS_ALL_PRIOR_COURSE = "courseinfo_pass_all_prior_course"; 
    public static final String COURSEINFO_SEQUENTIAL = "courseinfo_sequential"; 
    public static final String COURSEINFO_PERIOR_COURSE_TITLE= "courseinfo_perior_course_title"; 

    public static final String COURSEINFO_CUSTOM_ID = "courseinfo_custom_id"; 

    public static final String UNIT_ID = "unit_id";
    public static final String RESOURCE_ID = "resource_id";

    //学习进度上报时间间隔
    public static final String VIDEORESOURCE_REPORT_INTERVAL = "video_report_interval";
    /**
     * Paired with VIDEORESOURCE_REPORT_INTERVAL above, whose text starts with "video_" rather than
     * the "videoresource_" used by the next two keys.
     */
    public static final String VIDEORESOURCE_REPORT_STATUS = "video_report_status";
    public static final String VIDEORESOURCE_DRAWABLE = "videoresource_drawable";
    public static final String VIDEORESOURCE_DRAWABLE_POS = "videoresource_drawable_pos";
    /**
     * These three texts are lowercase and start with "event_", while EVENT_PRE_DOWNLOAD_ALL
     * further down is upper-case; event names match on exact text.
     */
    public static final String EVENT_TIME_TABLE_ADD_COURSE="event_time_table_add_course";
    public static final String EVENT_TIME_TABLE_DELETE_COURSE="event_time_table_delete_course";
    public static final String EVENT_TIME_TABLE_CHANGE_TIME="event_time_table_change_course_time";
    /**
     * A plain "context" key; FRAGEMENT_ACTIVITY further down is a separate key with its own text.
     */
    public static final String CONTEXT="context";


    /**
     * The "courseResource_" prefix sets these two keys apart from the "courseInfo_" keys above, so
     * they are separate entries even when they sit in the same Bundle.
     */
    public static final String COURSERESOURCE_EXPERIENCE_CONFIG = "courseResource_experience_config";
    public static final String COURSERESOURCE_ISALLOWED_DOWNLOAD = "courseResource_isallowed_download";

    // 题库
    public static final String BKEY_EXERCISE_CLASS = "exerciseClass";
    /**
     * Both are BKEY_ constants, but one text is camelCase and the other snake_case, and each must
     * be matched as written.
     */
    public static final String BKEY_EXERCISE_PROVIDER = "exercise_provider";

    /**
     * The text is upper-case, so a lookup with "calendar_data" would not find this entry.
     */
    public static final String CALENDAR_DATA = "CALENDAR_DATA";

    //exData key
    public static final String SOURCE_LABEL    = "source_label";//跳转来源
    /**
     * Read alongside SOURCE_LABEL above; each is a separate Bundle entry.
     */
    public static final String SOURCE_VALUE    = "source_value";
    public static final String DIALOG_HEIGHT   = "dialog_height";//dialog的高度

    /**
     * The last studied resource and its type are kept under two separate keys, so a reader needing
     * both must read each one.
     */
    public static final String COURSECATALOG_LAST_STUDY_RESOURCE_TYPE = "courseCatalog_last_study_resource_type";
    public static final String COURSECATALOG_LAST_STUDY_RESOURCE = "courseCatalog_last_study_resource";//上次观看资源

    public static final String COURSECATALOG_FIRST_STUDY_RESOURCE = "courseCatalog_first_study_resource";//首次观看资源id

    public static final String COURSE_NOTE                = "course_note";
    public static final String COURSE_ID                  = "course_id";
    public static final String COURSE_ON_COURSE_UPDATE          = "course_on_course_update";
    /**
     * The upper-case text matches the constant name, unlike the lowercase keys around it.
     */
    public static final String EVENT_PRE_DOWNLOAD_ALL = "EVENT_PRE_DOWNLOAD_ALL";
    // Context
    public static final String FRAGEMENT_ACTIVITY           = "fragment_activity";

    /**
     * "title" and "tabTitle" are separate entries, and the second is camelCase.
     */
    public static final String TITLE = "title";
    public static final String TAB_TITLE = "tabTitle";

    public static final String BIZ_VIEW_CONFIG              = "biz_view_config";

    //自动播放属性
    public static final String AUTO_PLAY = "auto_play";
    public static final String AUTO_PLAY_MODE = "auto_play_mode";

    /**
     * 下载任务Id存储KEY
     */
    public static final String DOWNLOAD_TASK = "download_task";

    public static final String REGIST_NUM = "regist_num";

    /**
     * The three BEFORE_ACTION keys each have their own lowercase text, and
     * CHANGE_BEFORE_ACTION_EVENT below is a fourth, distinct text.
     */
    public static final String BEFORE_ACTION_EVENT = "before_action_event";

    public static final String BEFORE_ACTION_SOURCE = "before_action_source";

    public static final String BEFORE_ACTION_ID = "before_action_id";

    public static final String CHANGE_BEFORE_ACTION_EVENT = "change_before_action_event";

    /**
     * Description and summary are stored as two separate entries.
     */
    public static final String COURSEINFO_DESCRIPTION = "courseinfo_description";
    public static final String COURSEINFO_SUMMARY = "courseinfo_summary";


    //课程基本信息
    public static final String EXTRA_FIELDS = "extra_fields";

    public static final String LOCATION = "location";

    public static final String EXTRA_LECTURER = "extra_lecturer";
    /**
     * The enrolment texts equal their constant names in upper case, except ENROLL_PAY_FILTER,
     * which uses a dotted package-style name.
     */
    public static final String ENROLL_GET_PRICE_INFO          = "ENROLL_GET_PRICE_INFO";
    public static final String ENROLL_GET_FREE_PAY_INFO       = "ENROLL_GET_FREE_PAY_INFO";
    public static final String ENROLL_GET_PRIORITY            = "ENROLL_GET_PRIORITY";
    public static final String ENROLL_PAY_FILTER              = "com.nd.sdp.android.enroll.pay.filter";
    public static final String ENROLL_GET_PRICE_INFO_TEXTVIEW = "ENROLL_GET_PRICE_INFO_TEXTVIEW";

    public static final String EVENT_NOTIFY_PAY_REFRESH_PRICE_VIEW = "EVENT_NOTIFY_PAY_REFRESH_PRICE_VIEW";

    public BundleKey() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
