/*
 * Holds the string and integer constants that the component's classes share as keys and codes:
 * configuration property names, event names, map and extra keys, analytics codes, storage and
 * cache names, and a few small int code sets. Nothing here has behaviour, and a value only matters
 * through the code that reads it, so the string value, not the constant's name, is what has to
 * match on both sides. PblEnv2 uses COMPONENT_NAME to find its service configuration, and
 * LifeImEventInfo reads event payloads under the two IM extra keys declared near the end.
 */
package com.nd.pbl.pblcomponent.base;

/**
 * Being an interface, every field is implicitly public static final, so implementers see the names
 * unqualified and each value is a compile-time constant that callers inline when compiled;
 * changing a value needs those callers recompiled.
 */
public interface LifeConstant {
    /**
     * Also the prefix of KEY_EVENT_LOGOUT, KEY_EVENT_LOGIN and CARD_HEAD_CACHE_KEY below, for
     * example "com.nd.pbl.pblcomponent" plus ".EVENT_LOGOUT"; PblEnv2 passes it to getServiceBean
     * to read its URL overrides.
     */
    public static final String COMPONENT_NAME = "com.nd.pbl.pblcomponent";
    /**
     * 当前语言code到图标(或文字key)的映射数组id
     */
    public static final String CURRENT_LANGUAGE_CODE = "language_code";
    /**
     * 当前语言key在该语言code到图标映射数组中的位置
     */
    public static final String CURRENT_LANGUAGE_TYPE = "language_type";
    /**
     * 加号
     */
    public static final String CURRENT_LANGUAGE_ADD = "language_add";

    public static final String CALLBACK_LANGUAGE_CODE = "callback_language_code";
    
    /**
     * 存储用户昵称的文件名称
     */
    public static final String NICKNAME_STORAGE_FILE_NAME = "pbl_nickname_storage_file";

    /**
     * 存储上传头像任务完成情况的键值
     */
    public static final String PROPERTY_REPORT_UPLOAD_AVATAR_TASK = "report_upload_avatar_task";

    /**
     * Several property values drop the prefix the name carries, so PROPERTY_OTHER_HOME_SEND_MSG is
     * just "send_msg" and PROPERTY_SIGN_AUTO_SIGN is "auto_sign"; searching configuration data for
     * a key has to use the value.
     */
    public static final String PROPERTY_USE_TASK2 = "use_task2";
    public static final String PROPERTY_USE_SIGN2 = "use_sign2";
    public static final String PROPERTY_ME_MASCOT = "me_mascot";
    public static final String PROPERTY_ME_HEAD = "me_head";
    public static final String PROPERTY_ME_HEAD_SEND_FLOWER = "me_head_send_flower";
    public static final String PROPERTY_ME_HEAD_TITLE = "me_head_title";
    public static final String PROPERTY_ME_HEAD_VIP = "me_head_vip";
    public static final String PROPERTY_ME_HEAD_LEVEL = "me_head_level";
    public static final String PROPERTY_ME_HEAD_EXP = "me_head_exp";
    public static final String PROPERTY_ME_HEAD_SECOND = "me_head_second";
    public static final String PROPERTY_ME_HEAD_SECOND_PAGE = "me_head_second_page";
    public static final String PROPERTY_ME_HEAD_MEDAL = "me_head_medal";
    public static final String PROPERTY_ME_HEAD_CREDENTIALS = "me_head_credentials";
    public static final String PROPERTY_CREDENTIALS_ICON = "credentials_icon"; // 认证图标key
    public static final String PROPERTY_CREDENTIALS_NAME = "credentials_name"; // 认证图标名字
    public static final String PROPERTY_ME_ZONE = "me_zone";
    public static final String PROPERTY_OTHER_HOME_SEND_MSG = "send_msg";
    public static final String PROPERTY_OTHER_HOME_ADD_FRIENDS = "add_friends";
    public static final String PROPERTY_OTHER_HOME_SHOW_CRUSH = "show_crush";
    public static final String PROPERTY_OTHER_HOME_SHOW_QRCODE = "show_qrcode";
    public static final String PROPERTY_OTHER_HOME_SHOW_RELATIONSHIP = "show_relationship";
    public static final String PROPERTY_SIGN_SIGN_TYPE = "sign_type";
    public static final String PROPERTY_SIGN_AUTO_SIGN = "auto_sign";
    public static final String PROPERTY_SHOW_SUSPEND_SIGN = "show_suspend_sign";
    public static final String PROPERTY_SHOW_NICKNAME = "show_nickname";
    public static final String PROPERTY_ME_FUNCTION = "me_function";
    public static final String PROPERTY_SHOW_REWARD_IN_DLG = "show_reward_in_dlg";
    public static final String PROPERTY_SETTING_CARD_MSG_LOGOUT = "card_msg_logout";

    /**
     * Each v2 key equals its unsuffixed counterpart below plus "_v2", for example "pbl_me_head"
     * becomes "pbl_me_head_v2", so the two sets stay distinct and can sit side by side.
     */
    public static final String PBL_ME_HEAD_V2 = "pbl_me_head_v2";
    public static final String PBL_ME_FUNC_V2 = "pbl_me_function_v2";
    public static final String PBL_ME_SEND_FLOWER_V2 = "pbl_me_head_send_flower_v2";
    public static final String PBL_ME_HEAD_CREDENTIALS_V2 = "pbl_me_head_credentials_v2";
    public static final String PBL_ME_HEAD_PARAMS_V2 = "pbl_me_head_params_v2";

    public static final String PBL_ME_HEAD = "pbl_me_head";
    public static final String PBL_ME_FUNC = "pbl_me_function";
    public static final String PBL_ME_SEND_FLOWER = "pbl_me_head_send_flower";
    public static final String PBL_ME_HEAD_CREDENTIALS = "pbl_me_head_credentials";
    public static final String PBL_ME_HEAD_PARAMS = "pbl_me_head_params";

    public static final String DEFAULT_ORG_NAME = "undefined"; // sdk返回值
    public static final String PROPERTY_ORG_NAME = "org_name"; // 学校或单位名称

    /**
     * Request events pair with result events whose value is the request value plus "_result", as
     * with GET_USER_DATA here and the two GUARD pairs below.
     */
    public static final String EVENT_PBLCOMPONENT_GET_USER_DATA = "event_pblcomponent_get_user_data";
    public static final String EVENT_PBLCOMPONENT_GET_USER_DATA_RESULT = "event_pblcomponent_get_user_data_result";
    public static final String EVENT_PBLCOMPONENT_GET_SIGN_VIEW = "event_pblcomponent_get_sign_view";
    /**
     * 我的页面正在加载数据或是数据加载完毕
     */
    public static final String EVEN_PBLCOMPONENT_ME_FRAGMENT_ON_LOAD_DATA = "event_pblcomponent_me_fragment_on_load_data";
    public static final String EVENT_PBLCOMPONENT_LEVELUP = "event_pblcomponent_levelup";
    public static final String EVENT_PBLCOMPONENT_MASCOT_STORE_KEY = "event_pblcomponent_mascot_store_key";
    public static final String EVENT_PBLCOMPONENT_MASCOT_STORE_NAME = "event_pblcomponent_mascot_store_name";
    public static final String EVENT_PBLCOMPONENT_REFRESH_FLOAT_VIEW = "event_pblcomponent_refresh_float_view";
    /**
     * The OTHERS constants carry "otherpage" in their values, not "others", so matching has to use
     * the value.
     */
    public static final String EVENT_PBLCOMPONENT_OTHERS_NAME_REFRESH = "event_pblcomponent_otherpage_name_refresh";
    public static final String EVENT_PBLCOMPONENT_OTHERS_EXTEND_BTN_CLICK = "event_pblcomponent_otherpage_extend_item_click";
    public static final String EVENT_PBLCOMPONENT_OTHERS_REFRESH = "event_pblcomponent_otherpage_refresh";
    public static final String EVENT_PBLCOMPONENT_GUARD_LEVEL = "event_pblcomponent_guard_level";
    public static final String EVENT_PBLCOMPONENT_GUARD_LEVEL_RESULT = "event_pblcomponent_guard_level_result";
    public static final String EVENT_PBLCOMPONENT_GUARD_BOOST_LEVEL = "event_pblcomponent_guard_boost_level";
    public static final String EVENT_PBLCOMPONENT_GUARD_BOOST_LEVEL_RESULT = "event_pblcomponent_guard_boost_level_result";

    public static final String REMARK_IS_DELETE_SHOW = "remark_is_delete_show";
    public static final String EDIT_REMARK_TYPE = "edit_remark_type";
    public static final String EDIT_REMARK_CONTENT = "edit_remark_content";
    public static final String LEVEL_PROVIDER_CACHE_NAME = "level_info_provider_cache_sp";

    /**
     * Name kinds numbered 0 to 3 with no gaps, each unique within this group.
     */
    public static final int NAME_TYPE_OTHERNAME = 0;
    public static final int NAME_TYPE_FORMERNAME = 1;
    public static final int NAME_TYPE_NICKNAME = 2;
    public static final int NAME_TYPE_REALNAME = 3;

    public static final String OTHER_HOME_PARAM_EXTENSION = "extension";
    public static final String OTHER_HOME_PARAM_INCLUSIVE = "inclusive";
    public static final String OTHER_HOME_PARAM_BOTTOM_EXTEND = "bottom_extend";

    /**
     * Button styles are the strings "1" to "4", not ints, so a numeric 1 does not equal them and
     * comparisons go through String equality.
     */
    public static final String OTHER_HOME_BUTTON_STYLE_NOMAL_BLUE = "1";
    public static final String OTHER_HOME_BUTTON_STYLE_WHITE = "2";
    public static final String OTHER_HOME_BUTTON_STYLE_DISABLE_GRAY = "3";
    public static final String OTHER_HOME_BUTTON_STYLE_DISABLE_DARK_GRAY = "4";

    /**
     * Each redirect value is "pbl:" plus the plain event value, e.g. "pbl:" +
     * "event_pblcomponent_otherpage_refresh", which keeps the two events distinct.
     */
    public static final String EVENT_PBLCOMPONENT_OTHERS_EXTEND_BTN_CLICK_REDIRECT= "pbl:event_pblcomponent_otherpage_extend_item_click";
    public static final String EVENT_PBLCOMPONENT_OTHERS_REFRESH_REDIRECT= "pbl:event_pblcomponent_otherpage_refresh";

    public static final String COMPONENT_ON_SEND_BADGE= "component_on_send_badge";
    public static final String EVENT_COMPONENT_ON_REFRESH_BADGE= "component_on_refresh_badge";

    //关于个人信息统计分析上传规则
    public static final String DATA_ANALYTICS_EVENT_ME_ONRESUME_TIME_PARAM_ = "using_time";
    public static final String DATA_ANALYTICS_EVENT_ME_ONRESUME = "me_app001001";
    public static final String DATA_ANALYTICS_EVENTT_ME_ONPAUSE = "me_app001002";
    //关于日志分析上传规则
    public static final String DATA_ANALYTICS_EVENT_ME_ONREFRESH = "me_app001001001";
    public static final String DATA_ANALYTICS_EVENT_TASK_ONITEMCLICK = "me_app001001007001";

    public static final String FROM_SECONDARY_PAGE_TITLE = "from_secondary_page_title";

    /**
     * The values carry a "receive_event_" prefix the names omit, and the send-flower one reads
     * "sendflowercenter", so matching must use the exact value.
     */
    public static final String EVENT_SHOW_TASK_PAGE = "receive_event_show_task_page";
    public static final String EVENT_SHOW_REWARD_PAGE = "receive_event_show_reward_page";
    public static final String EVENT_SHOW_OTHER_PAGE = "receive_event_show_other_page";
    public static final String EVENT_SHOW_SENDFLOWER_PAGE = "receive_event_show_sendflowercenter_page";
    public static final String KEY_REWARD_INFO = "KEY_REWARD_INFO";
    public static final String EVENT_REWARD_NEXT = "reward_event_next";
    /**
     * Namespaced by COMPONENT_NAME plus a dot, unlike most keys here.
     */
    public static final String KEY_EVENT_LOGOUT = "com.nd.pbl.pblcomponent.EVENT_LOGOUT";
    public static final String KEY_EVENT_LOGIN = "com.nd.pbl.pblcomponent.EVENT_LOGIN";
    public static final String CARD_HEAD_CACHE_KEY = "com.nd.pbl.pblcomponent.HEAD_CACHE_KEY";

    public static final String EXTRA_USER_ID = "uid";

    //share相关
    public static final String SHARE_OTHERS_NICKNAME = "nickname";
    /**
     * Share keys use camelCase values, unlike the snake_case keys elsewhere here; the
     * others-nickname key is the bare word "nickname".
     */
    public static final String SHARE_OTHERS_LANGUAGE_CODE = "othersLanguageCode";
    public static final String SHARE_PERSONAL_NICKNAME = "personalNickname";
    public static final String SHARE_PERSONAL_LANGUAGE_CODE = "personalLanguageCode";

    /**
     * The response value is the request value plus "_result", and the REDIRECT form below adds the
     * "pbl:" prefix to that response value.
     */
    public static final String EVENT_IM_FRIEND_REQUEST = "im_event_operate_friend_request";
    public static final String EVENT_IM_FRIEND_RESPONSE = "im_event_operate_friend_request_result";

    public static final String EVENT_IM_FRIEND_RESPONSE_REDIRECT = "pbl:im_event_operate_friend_request_result";

    /**
     * LifeImEventInfo.parseFromEvent reads the event JSON under this key first and falls back to
     * the "content" key below when this entry is missing or blank.
     */
    public static final String EXTRA_IM_EVENT_INFO = "extras";

    public static final String EXTRA_IM_EVENT_INFO_IM = "content";

    /**
     * Operation codes 0 to 2 overlap the result codes below (0 is both QUERY and FAIL), so a code
     * means nothing without knowing which group it came from.
     */
    public static final int EVENT_IM_FRIEND_OPERATE_QUERY = 0;
    public static final int EVENT_IM_FRIEND_OPERATE_ADD = 1;
    public static final int EVENT_IM_FRIEND_OPERATE_DELETE = 2;
    // 返回状态：1 成功，0 失败
    public static final int EVENT_IM_FRIEND_RESULT_FAIL = 0;
    public static final int EVENT_IM_FRIEND_RESULT_SUCCESS = 1;

    public static final String DEFLAULT_SETTING_FUNC_URL= "cmp://com.nd.social.appsetting/appsetting";
    public static final String DEFLAULT_SETTING_FUNC_ICON_RES= "starapp_life_general_button_settings";

}
