/*
 * Collects the string keys under which course, resource, live, note and enrollment values are put
 * into Bundles and cmp parameters, followed by int codes for unlock types, experience type and
 * registration states. Keys are case-sensitive, and several differ only by case or prefix, such as
 * courseInfo and course_info, so a value must be read with the same constant it was written with.
 * All members are static final compile-time constants, so the compiler inlines them into callers;
 * after changing a value, every module that uses it must be recompiled or it keeps the old string.
 */
package com.nd.hy.android.lesson.core.constant;

import com.nd.sdp.imapp.fix.ImAppFix;

public class BundleKey {
    ///////////CourseInfo相关//////////
    // 课程信息
    public static final String COURSEINFO = "courseInfo";
    /** key: 业务课程ID -BCS */
    public static final String BUSINESS_COURSE_ID = "business_course_id";
    /** key: FavId(对应的id)-BCS */
    public static final String COURSEINFO_FAV_ID = "courseInfo_fav_id";
    /** key: 课程浏览（触发）事件-BCS */
    public static final String BEFORE_ACTION_EVENT = "before_action_event";

    /** key: 自定义id -BCS*/
    public static final String COURSEINFO_CUSTOM_ID="courseinfo_custom_id";

    /** key:  自定义（扩展）类型 -BCS*/
    public static final String COURSEINFO_BUSINESS_TYPE="courseinfo_business_type";
    /** key:  内容描述 -BCS*/
    public static final String COURSEINFO_DESCRIPTION="courseinfo_description";


    /** key: 课程摘要-BCS */
    public static final String COURSEINFO_SUMMARY = "courseinfo_summary";
    /** key: 课程分享链接-BCS */
    public static final String COURSEINFO_SHARE_WEBLINK = "courseinfo_share_weblink";
    /** key: 项目设置相关信息(sdp信息 用于扫码、分享)-BCS */
    public static final String COURSEINFO_PROJECT_SETTINGS = "courseinfo_project_settings";
    /** key: 课程提供方的模块相关信息(仍用于扫码)-BCS */
    public static final String COURSEINFO_MODULE_SETTINGS = "courseinfo_module_settings";
    /** key: 设备解锁方式  0：免解锁  1：任一即可解锁 2：设备和卡卷都满足解锁 3：不需要验证密码，只需要激活码库存 -BCS */
    public static final String COURSEINFO_UNLOCKTYPE = "courseinfo_unlocktype";
    /** key: 前置课程标题-BCS */
    public static final String COURSEINFO_PERIOR_COURSE_TITLE ="courseinfo_perior_course_title";
    /**  key 是否激活下一个章节：false: 不激活  true: 激活*/
    public static final String COURSEINFO_SEQUENTIAL = "courseinfo_sequential";

    /** key: 前置课程是否通关标志-BCS */
    public static final String COURSEINFO_PASS_ALL_PRIOR_COURSE ="courseinfo_pass_all_prior_course";
    /** key: 注册开始时间-BCS */
    public static final String COURSEINFO_REGIST_START_TIME ="courseinfo_regist_start_time";
    /** key: 评分时间限制 -BCS*/
    public static final String COURSEINFO_EVALUATE_TIME = "courseinfo_evaluate_time";
    /** key: 课程开始时间-BCS */
    public static final String COURSEINFO_COURSE_START_TIME ="courseinfo_course_start_time";
    /** key: 相邻直播 -BCS*/
    public static final String COURSEINFO_ADJACENT_LIVE ="courseinfo_adjacent_live";
    /** key: 业务视图 -BCS */
    public static final String COURSEINFO_BIZ_VIEW  ="courseinfo_biz_view";

    /** key: 课程信息，传入其他cmp的bundle -BCS*/
    public static final String COURSE_INFO = "course_info";
    /** key:  课程其他信息，传入其他cmp的bundle -BCS*/
    public static final String COURSE_INFO_MAP = "course_info_map";

    /**
     * key: 富文本类型
     */
    public static final String IS_SVG_TYPE = "is_svg_type";
    // 课程单位id
    public static final String COURSE_ID = "course_id";

    // 课程资源相关
    public static final String COURSERESOURCE_EXPERIENCE_TYPE = "exp_type";
    /**
     * The value drops the COURSERESOURCE_ prefix that the constant name carries; the stored key is
     * just exp_length, as with exp_type above and exp_config below.
     */
    public static final String COURSERESOURCE_EXPERIENCE_LENGTH = "exp_length";
    public static final String COURSERESOURCE_EXPERIENCE_CONFIG = "exp_config";
   // 是否允许缓存
    public static final String COURSERESOURCE_ISALLOWED_DOWNLOAD = "courseResource_isallowed_download";

    /*********************************cmp参数key******************************************************/
    /**
     *  cmp 参数：课程id -BCS
     */
    public static final String COURSEINFO_CONTEXT_ID="courseInfo_context_id";
    /**
     * cmp 参数：章节名
     */
    public static final String CHAPTER_NAME="chapter_name";

    /**
     * cmp 参数：知识点1,多个知识点以逗号分隔（可选）
     */
    public static final String TARGET_ID="target_id";
    /** cmp 参数：创建者id */
    public static final String COURSEINFO_CREATE_USER_ID = "courseInfo_create_user_id";
    /** cmp 参数：资源id */
    public static final String RESOURCE_ID = "resource_id";

    /**
     * cmp 参数：考试 ID
     */
    public static final String EXAM_ID = "exam_id";


    /**
     * Same string as CmpConstants.ShareCmp.PARAM_POS, so a position put under either constant is
     * found under the other.
     */
    public static final String POS = "pos";
    public static final String URL = "url";

    /** cmp 参数：当前的时间点 */
    public static final String CURRENT_POSITION = "current_position";
    public static final String TITLE = "title";
    /**
     * type_id equals the PARAM_TYPE_ID strings of both live interfaces in CmpConstants.
     */
    public static final String TYPE_ID = "type_id";
    public static final String COURSEINFO_PROGRESS_STATUS="courseInfo_prpgress_status";

    public static final String IS_FROM_COURSE="is_from_course";
    public static final String BIZ_PARAM="biz_param";

    /**
     * These three keys use camelCase values, unlike most of the snake_case keys here; the exact
     * casing must be kept when reading them.
     */
    public static final String TAB_TITLE="tabTitle";
    public static final String STUDENT_JOIN_URL="studentJoinUrl";
    public static final String STUDENT_CLIENT_TOKEN="studentClientToken";

    /////////CourseInfo结束/////////
    //课程大纲
    public static final String COURSECATALOG_FIRST_STUDY_RESOURCE="courseCatalog_first_study_resource";
    /**
     * Paired with COURSECATALOG_FIRST_STUDY_RESOURCE above; the two are separate entries, so
     * setting one leaves the other absent.
     */
    public static final String COURSECATALOG_LAST_STUDY_RESOURCE="courseCatalog_last_study_resource";

    ///////////课程资源////////////
    //视频计算截图所需  课程position
    public static final String VIDEORESOURCE_DRAWABLE_POS="videoresource_drawable_pos";
    //视频计算截图所需  课程bitmap
    public static final String VIDEORESOURCE_DRAWABLE="videoresource_drawable";
    /**
     * The value lacks the videoresource_ prefix of its neighbours; the bundle entry is named
     * break_exam_result.
     */
    public static final String VIDEORESOURCE_BREAK_EXAM_RESULT = "break_exam_result";

    /** cmp参数：是否收藏*/
    public static final String COURSEINFO_IS_FAV="courseInfo_is_fav";

    /** 有效学时 */
    public static final String COURSEINFO_EFFECTIVE_PERIOD="courseInfo_effective_period";
    /**
     * A second key beside COURSEINFO_EFFECTIVE_PERIOD; writing one of the pair does not fill the
     * other, and the same holds for the total period pair below.
     */
    public static final String COURSEINFO_EFFECTIVE_PERIOD_RAW="courseInfo_effective_period_raw";
    /** 总学时 */
    public static final String COURSEINFO_TOTAL_PERIOD="courseInfo_total_period";
    public static final String COURSEINFO_TOTAL_PERIOD_RAW="courseInfo_total_period_raw";

    public static final String COURSEINFO_CONFIG = "courseInfo_config";
    public static final String COURSEINFO_RESOURCE_DOWNLOADABLE = "courseInfo_resource_downloadable";
    public static final String COURSEINFO_DOCUMENT_COPYABLE = "courseInfo_document_copyable";

    // 课程结束时间
    public static final String COURSEINFO_END_TIME="courseInfo_end_time";

    // 课程注册类型
    public static final String COURSE_REGIST_TYPE = "course_regist_type";

    public static final String COURSEINFO_PERIOD_DISPLAY_TYPE = "courseInfo_period_display_type";
    public static final String COURSEINFO_PERIOD_UNIT = "courseInfo_period_unit";
    public static final String SHOW_ASK_ENTRANCE = "show_ask_entrance";
    /**
     * 知识点内容总数
     */
    public static final String COURSEINFO_RESOURCE_TOTAL_COUNT="courseInfo_resource_total_count";
    /**
     * 完成学习的资源
     */
    public static final String COURSEINFO_FINISH_RESOURCE_COUNT="courseInfo_finish_resource_count";

    /************************************************常量section*****************************************************/
    public static final int STATUS_CODE_UNLOCK=23;

    /**  课程无需解锁 */
    public static final int UNLOCK_TYPE_NONEED=0;
    /**  设备和卡券任一满足 || 关系 */
    public static final int UNLOCK_TYPE_STOCK_OR_UNLOCK=1;
    /**  设备和卡券都满足 && 关系 */
    public static final int UNLOCK_TYPE_STOCK_AND_UNLOCK=2;
    /**  仅设备满足 */
    public static final int UNLOCK_TYPE_JUSTSTOCK=3;


    /** 免费体验 */
    public static final int COURSE_EXPTYPE_FREE =1;



    /**
     *  课程注册类型：未注册
     */
    public static final int COURSE_REGIST_TYPE_NO_ENROLL=1;
    /**
     *  课程注册类型：可以学习状态
     */
    public static final int COURSE_REGIST_TYPE_CAN_LEARN=2;
    /**
     *  课程注册类型：等待审核状态
     */
    public static final int COURSE_REGIST_TYPE_WAITING_AUDITING=3;
    /**
     *  课程注册类型：审核未通过/拒绝 状态
     */
    public static final int COURSE_REGIST_TYPE_AUDITING_REFUSE =4;


    /**
     * Another short value: the entry is named live_status, with no courseresource prefix.
     */
    public static final String COURSERESOURCE_LIVE_STATUS = "live_status";


    /**
     * Its string, business_course_new, is distinct from LazyLoad.DEFAULT_COMPONENT_KEY, which is
     * business_course, so neither can stand in for the other.
     */
    public static final String CUSTOM_TYPE_QA = "business_course_new";

    public static final String CUSTOM_TYPE_EVALUATION = "businesscourse_2";


    /**
     * VALIDATION_TIMEOUT and VALIDATION_FAILED share the text before the slash and differ only
     * after it, TIME_OUT versus FAILED, so telling them apart needs the part after the slash.
     */
    public static final String VALIDATION_TIMEOUT =
            "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_TIME_OUT";
    public static final String VALIDATION_FAILED =
            "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED";

    /**
     * 课程名称
     */
    public static final String COURSE_NAME = "course_name";
    public static final String COURSE_NOTE = "course_note";
    /**
     * BEFORE_ACTION_ID, BEFORE_ACTION_SOURCE and CHANGE_BEFORE_ACTION_EVENT are separate keys from
     * BEFORE_ACTION_EVENT near the top of the class.
     */
    public static final String BEFORE_ACTION_ID = "before_action_id";
    public static final String BEFORE_ACTION_SOURCE = "before_action_source";
    public static final String AUTO_PLAY = "auto_play";
    public static final String BARRIER_LIST_TYPE = "barrier_list_type";
    public static final String DOWNLOAD_TASK = "download_task";
    public static final String CHANGE_BEFORE_ACTION_EVENT = "change_before_action_event";

    public static final String IS_SHOW_QA = "is_show_qa";
    public static final String FRAGEMENT_ACTIVITY = "fragment_activity";
    public static final String TOKEN = "token";
    public static final String LATEST_TIME = "latest_time";
    public static final String REGIST_NUM = "regist_num";
    /**
     * exercise_provider is snake_case, while BKEY_EXERCISE_CLASS below is exerciseClass; each
     * spelling must be kept exactly.
     */
    public static final String BKEY_EXERCISE_PROVIDER = "exercise_provider";

    public static final String BKEY_EXERCISE_CLASS = "exerciseClass";

    /**
     *  进度上报状态
     */
   public static final String VIDEORESOURCE_REPORT_STATUS="video_report_status";
    /**
     * 进度上报间隔
     */
    public static final String VIDEORESOURCE_REPORT_INTERVAL="video_report_interval";

    /**
     *  上下文id
     */
    public static final String CONTEXT_ID = "context_id";

    /**
     * custom_id is a different entry from COURSEINFO_CUSTOM_ID, whose value is
     * courseinfo_custom_id; a value put under one is not read by the other.
     */
    public static final String CUSTOM_ID = "custom_id";
    public static final String QA_PARAM = "qa_param";
    /**
     * QA_ appears only in the constant name; the entry itself is called custom_type.
     */
    public static final String QA_CUSTOM_TYPE = "custom_type";
    public static final String DURATION = "duration";
    /**
     * Although the constant name has a COURSEINFO_ prefix, the key string has none: it is
     * has_enroll_voucher, and likewise can_scan_user_enroll_voucher below.
     */
    public static final String COURSEINFO_HAS_ENROLL_VOUCHER = "has_enroll_voucher";

    public static final String SESSION_ID = "session_id";

    public static final String COURSEINFO_CAN_SCAN_USER_ENROLL_VOUCHER = "can_scan_user_enroll_voucher";
    /**
     * Same string as CmpConstants.NoteBizCmp.PARAM_LOCATION and
     * ExerciseResponseCmp.PARAM_LOCATION.
     */
    public static final String LOCATION = "location";

    public static final String COURSE_OFFLINE_COURSE_UPDATE = "course_offline_course_update";
    /**
     * This key and course_offline_course_update above are two distinct keys that differ only in
     * their middle word.
     */
    public static final String COURSE_ON_COURSE_UPDATE = "course_on_course_update";
    //根据课程id获取离线课程信息
    public static final String OFFLINE_COURSE_INFO = "offline_course_info";
    //离线课程筛选后数据
    public static final String OFFLINE_COURSE_SCREEN_ITEM = "offline_course_screen_item";

    /**
     * room_id matches the live PARAM_ROOM_ID strings in CmpConstants, but ROOM_NUMBER below holds
     * number, not their room_number, so the two room-number keys do not alias.
     */
    public static final String ROOM_ID = "room_id";
    public static final String ROOM_NUMBER = "number";

    //用户学习进度
    public static final String USER_STUDY_PROGRESS = "user_study_progress";
    //用户报名状态
    public static final String USER_REGIST_STATUS = "user_regist_status";
    /**
     *  课程进度百分比
     */
    public static final String COURSEINFO_PROGRESS_PERCENT = "courseInfo_progress_percent";

    /**
     * 可用激活码数量
     */
    public static final String AVAILABLE_ACCESS_COUNT = "avaliable_access_count";
    /**
     * 激活码最多可以用多少次
     */
    public static final String LIMIT_ACCESS_COUNT = "limit_access_count";

    public BundleKey() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
