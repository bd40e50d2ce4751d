/*
 * Gathers the string and integer constants the UC component shares: data-provider names and
 * filters, configuration property keys, component URIs, event names and parameter keys, and login
 * scene codes. The URIs are built by joining the cmp scheme, the component ID and a path, so they
 * stay consistent with KEY_COMPONENT_ID, which NdUcDataProvider also returns for its component ID
 * key. The final String and int fields are compile-time constants, so callers compile their values
 * in, and a changed value only reaches code that is rebuilt.
 */
package com.nd.sdp.uc.nduc;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * UC组件相关的常量
 */
public final class UcComponentConst {

    // 组件ID
    public final static String KEY_COMPONENT_ID = "com.nd.sdp.component.nduccomponent";

    // --------------------------------------------------------------------
    // AppFactory相关的说明
    public final static String FILTER_DATAPROVIDER = "com.nd.sdp.uc" + ".user";
    /**
     * This differs from the provider name NdUcDataProvider reports, com.nd.sdp.component.uc, so
     * the two names are not interchangeable.
     */
    public final static String NAME_DATAPROVIDER = "com.nd.sdp.uc";

    // 获取service的baseurl 的DataProvider 的name
    public final static String NAME_DATAPROVIDER_BASE_URL = "com.nd.sdp.uc.baseUrl";
    public static final String KEY_DATAPROVIDER_USER_FILTER = "open_user_filter";
    public static final String PROPERTY_OPEN_USER_FILTER = KEY_DATAPROVIDER_USER_FILTER; // 相同无区别，引用一下看起来直观点
    public static final String NAME_DATAPROVIDER_USER_FILTER = "com.nd.sdp.uc" + ".filterParams";
    public final static String KEY_TAG = "tag";
    public final static String KEY_RESULT = "result";

    public static final String PROPERTY_LOGIN_URI = "login_uri"; // 登录URI
    public static final String PROPERTY_OPEN_GUIDE_LOGIN = "open_guide_login";
    public static final String OPEN_GUEST_MODE = "open_guest_mode"; // 游客模式开关
    public static final String PROPERTY_ORG = "org";
    public static final String PROPERTY_ORG_NODE_ID = "org_node_id";
    // 以下是扩展的属性
    public static final String PROPERTY_EMAIL_SUFFIX_LIST = "email_suffix_list";
    public static final String PROPERTY_BIND_MOBILE_PROMPT = "bind_mobile_prompt";
    public static final String PROPERTY_EMAIL_HOST_LIST = "email_host_list";

    public static final String PROPERTY_SHOW_USER_AGREEMENT = "show_user_agreement";
    public static final String PROPERTY_SHOW_USER_LOGIN_AGREEMENT = "show_modifiable_user_login_agreement";
    public static final String PROPERTY_TAKE_OVER_LOGIN_URL = "take_over_login_url_android";
    public static final String PROPERTY_THIRD_LOGIN_BIND_MOBILE = "third_login_bind_mobile";

    public static final String PROPERTY_WECHAT_MIGRATION = "show_wechat_jayme_migration";

    // --------------------------------------------------------------------
    // Schema相关的说明
    public final static String URI_UC_COMPONENT = "cmp://" + KEY_COMPONENT_ID + "/";
    public final static String URI_SETTING = URI_UC_COMPONENT + "setting";

    // 账号管理
    public final static String URI_ACCOUNT_SECURITY = URI_UC_COMPONENT + "account_security";

    // 绑定帐号
    public final static String URI_BIND_ACCOUNT = URI_UC_COMPONENT + "bind_account";
    public final static String URI_UPDATE_MOBILE = URI_UC_COMPONENT + "update_mobile";

    // 绑定手机
    public final static String URI_BIND_MOBILE = URI_UC_COMPONENT + "bind_mobile";

    // 登录
    public final static String URI_LOGIN = URI_UC_COMPONENT + "login";
    public final static String URI_THIRD_LOGIN_SUCCESS = URI_UC_COMPONENT + "third_login_success";
    // 启动登录页面
    public final static String URI_LOGIN_UC_COMPONENT = "cmp://" + "com.nd.sdp.uc_component" + "/login";

    // cookie登录
    public final static String URI_WEB_LOGIN = URI_UC_COMPONENT + "web_login";

    // 登出
    public final static String URI_LOGOUT = URI_UC_COMPONENT + "logout";

    // 修改密码
    public final static String URI_MODIFY_PD = URI_UC_COMPONENT + "modify_password";

    // 修改密码(组件内部实现的修改密码)
    public final static String URI_CHANGE_PASSWORD = URI_UC_COMPONENT + "change_password";

    // 事件相关常量
    public final static String EVENT_UC_LOGIN_SUCCESS = "uc_on_login_success";
    /**
     * The logout event name here is uc_on_logout, which differs from EVENT_ANALYZE_UC_UC_LOGOUT
     * further down, whose value is plain uc_logout.
     */
    public final static String EVENT_UC_LOGOUT = "uc_on_logout";

    // Agreement event key for data analytics
    public final static String UC_USER_PROTOCOL_ALERT_RESULT_EVENT = "uc_user_protocol_alert_result_event";

    public static final String EVENT_UC_SET_CURRENT_USER_RESULT = "uc_set_current_user_result";

    public static final String EVENT_ANALYZE_APPFACTORY_DATA_ANALYTICS_EVENT = "appfactory_data_analytics_event";
    public static final String EVENT_ANALYZE_OPERATE_NAME = "operate_name";
    public static final String EVENT_ANALYZE_OPERATE_PARAM = "operate_param";

    public static final String EVENT_EXCHANGE_THIRDPARTY_TOKEN_DONE = "exchange_thirdparty_token_done";
    public final static String EVENT_UC_CANCEL_LOGIN = "uc_cancel_login"; //登录取消事件

    // 添加第三方账号初始化
    public static final String EVENT_THIRD_LOGIN_INIT = "event_third_login_init";

    public final static String EVENT = "event";
    public final static String NODE_ID = "node_id";
    public final static String NODE_ITEMS = "node_items";
    public final static String STR_TRUE = "true";
    /**
     * Holds the same text as PARAM_GUEST_LOGIN_FORCE, so either constant matches the same key.
     */
    public final static String KEY_GUEST_LOGIN_FORCE = "guest_login_force";
    public final static int TYPE_UC_START_PAGE_LOGIN_DEFAULT = 0;    // 默认启动登录页面
    public static final String IS_USE_DATA_ANALYTICS = "is_use_data_analytics";
    public static final int TYPE_UC_START_PAGE_LOGIN_AUTO = 1;              // 启动登录页面自动登录逻辑
    //启动登录类型,是否清除task
    public final static String PARAM_TYPE = "type";
    public final static String PARAM_CLEAR_TASK = "clear_task";
    public final static String EVENT_UC_TOKEN_LOGIN_RESULT = "uc_token_login_result";
    public final static String KEY_UC_COMPONENT_ID = "com.nd.sdp.uc_component";
    // 强制游客登录事件
    public final static String PARAM_GUEST_LOGIN_FORCE = "guest_login_force";
    public final static String STR_SUCCESS = "success";
    public final static String EVENT_UC_START_GUIDE_LOGIN_PAGE = "uc_start_guide_login_page";
    public final static String EVENT_UC_START_PAGE_LOGIN = "uc_start_page_login";
    public final static String CS_FILE_INSTANCE = "CSFileInstance";
    public final static String CS_AVATAR_INSTANCE = "CSAvatarInstance";
    public final static String SDP_USER_ID = "SDP-USER-ID";
    public final static String EVENT_ANALYZE_UC_UC_LOGOUT = "uc_logout";

    /**
     * Key names for the new-version base URL and the config base URL; the values are plain
     * identifiers, not URLs themselves.
     */
    public static final String UC_NEW_VERSION_BASEURL = "UCNewVersionBaseUrl";
    public static final String UC_CONFIG_BASE_URL = "UCConfigBaseUrl";

    /**
     * These values match UC_MAF_AUTHENTICATION_TYPE_ORG and UC_MAF_AUTHENTICATION_TYPE_PERSON
     * below, 0 and 1 respectively.
     */
    public static final int UC_LOGIN_SCENE_ORG = 0;     //代表登录时传递组织的nodeID
    public static final int UC_LOGIN_SCENE_PERSON = 1;     //代表登录时完全传递手机号密码等参数
    public static final String UC_LOGIN_SCENE = "uc_login_scene";

    /**
     * This constant is package-private, unlike the rest, so only classes in com.nd.sdp.uc.nduc can
     * refer to it.
     */
    static final String WAF_GUEST_ACCESS_DENIED = "WAF/GUEST_ACCESS_DENIED";

    /**
     * Unlike the scene codes above, these two fields are not final, so they are not compile-time
     * constants and their current value is read at run time.
     */
    public static int UC_MAF_AUTHENTICATION_TYPE_PERSON = 1; //代表登录时完全传递手机号密码等参数
    public static int UC_MAF_AUTHENTICATION_TYPE_ORG = 0;   //代表登录时传递组织的nodeID

    /**
     * The private constructor keeps the class a holder of static fields that cannot be
     * instantiated from outside.
     */
    private UcComponentConst() {
        // 不会执行，仅用于保留对ImAppFix的引用
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
