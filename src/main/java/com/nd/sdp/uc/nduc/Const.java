/*
 * Shared keys, codes and enumerated values for the login and account flows. The top-level strings
 * are keys under which values are stored and looked up by name, and the nested interfaces group
 * related codes: request codes, error texts, property names and small int or string enumerations.
 * Interface fields are implicitly public static final, and all of these are literals, so each use
 * is inlined at compile time. Changing a value therefore needs a rebuild of every user.
 */
package com.nd.sdp.uc.nduc;

/**
 * common const fileds
 */
public interface Const {

    String UC_KEY = "uckey";
    /**
     * A page address in the cmp scheme whose query selects pageid=tab.
     */
    String MAIN_TAB_PAGE = "cmp://com.nd.smartcan.appfactory.demo.main_component/main?pageid=tab";
    /**
     * Login scene values: 0 for an organisation account, 1 for a person account.
     */
    int LOGIN_SCENE_ORG = 0;
    int LOGIN_SCENE_PERSON = 1;

    int LIMIT = 100;

    /**
     * These match Android's Activity.RESULT_OK (-1) and Activity.RESULT_CANCELED (0), so they can
     * be compared directly with result codes from the platform.
     */
    int RESULT_OK = -1;
    int RESULT_CANCEL = 0;

    /**
     * Keys are matched by exact string, so spelling and case matter: most are lower snake case,
     * but KEY_NODE_ID and KEY_NODE_NAME are camel case and KEY_DEFAULT_ORG is upper case.
     */
    String KEY_HOST = "host";
    String KEY_LOGIN_INFO = "login_info";
    String KEY_LOGIN_NAME_TYPE = "login_name_type";
    String KEY_LENGTH = "length";
    String KEY_TEXT = "text";
    String KEY_VALUE = "value";
    String KEY_DEFAULT_VALUE = "default_value";
    String KEY_ALLOW_SELECT_NODE = "allow_select_node";
    String KEY_ORG = "org";
    String KEY_ACTION_ID = "action_id";
    String KEY_TAG_MORE = "tag_more";
    String KEY_EXTRA_BUNDLE = "extra_bundle";
    String KEY_TYPE = "type";
    String KEY_OP_TYPE = "op_type";
    String KEY_MOBILE = "mobile";
    String KEY_EMAIL = "email";
    String KEY_NODE_ID = "nodeId";
    String KEY_DEFAULT_ORG = "DEFAULT_ORG";
    String KEY_DEFAULT_ORG_ID = "default_org_id";
    String KEY_CONTAINER_ID = "container_id";
    String KEY_LAYOUT_ID = "layout_id";
    String KEY_PARAMS_BEAN = "params_bean";
    String KEY_PASSWORD = "password";
    String KEY_NULLABLE = "nullable";
    String KEY_TITLE = "title";
    String KEY_TYPE_NAME = "type_name";
    String KEY_ITEM_LIST = "item_list";
    String KEY_COUNT = "count";
    String KEY_NODE_NAME = "nodeName";
    String KEY_APPLY_ID = "apply_id";
    String KEY_MOBILE_REGION_CODE = "mobile_region_code";
    String KEY_MOBILE_STATUS = "mobile_status";
    String KEY_EMAIL_STATUS = "email_status";
    String KEY_PLATFORM = "platform";
    String KEY_OPEN_ID = "open_id";
    String KEY_THIRD_ACCESS_TOKEN = "third_access_token";
    String KEY_THIRD_INFO = "third_info";
    String KEY_ACCOUNT = "account";
    String KEY_ACCOUNT_TYPE = "account_type";
    String KEY_PROGRESS = "progress";
    String KEY_MAX_PROGRESS = "max_progress";
    String KEY_THIRD_LOGIN_INFOS = "third_login_infos";
    String KEY_VISIBLE_ROWS = "visible_rows";
    String KEY_ORG_NAME = "org_name";
    String KEY_DEFAULT_LIST_VALUE = "default_list_value";
    String KEY_SELECTOR_RESULT = "selector_result";
    String KEY_REAL_NAME = "real_name";
    String KEY_CHECK_PROMPT = "check_prompt";
    String KEY_CHECK_RULE = "check_rule";
    String KEY_FRAGMENT_CLASS = "fragment_class";
    String KEY_VIEW_MODEL_CLASS = "view_model_class";
    String KEY_FRAGMENT_ID = "fragment_id";
    String KEY_VIEW_MODEL_ID = "view_model_id";
    String KEY_AREA_CODE_LEVEL_ONE = "area_code_level_one";
    String KEY_AREA_CODE_LEVEL_TWO = "area_code_level_two";
    String KEY_IS_AUTH_REAL_NAME = "is_auth_real_name";
    String KEY_ADULT_STATE = "adult_state";
    String KEY_IS_GUARDIAN_EXIST = "is_guardian_exist";
    String KEY_IS_PERSON_ACCOUNT_BIND_GUARDIAN = "is_person_account_bind_guardian";
    String KEY_APP_KEY = "app_key";
    String KEY_AUTO_LOGINED = "auto_logined";
    String KEY_AGREE_TO_AGREEMENT = "agree_to_agreement";
    String KEY_COMPLETE_CHECK_PROCESS = "complete_check_process";
    String KEY_VERIFICATION_CODE = "verification_code";
    /**
     * The constant name is written MOBILR, but its value is spelled "mobile_or_email_login".
     */
    String KEY_MOBILR_OR_EMAIL_LOGIN = "mobile_or_email_login";
    String KEY_MOBILE_LOGIN = "mobile_login";
    String KEY_EMAIL_LOGIN = "email_login";
    String KEY_ORG_LOGIN = "org_login";

    String KEY_ACCOUNT_101_LOGIN = "account_101_login";
    /**
     * This key's value, "RegionCode", is upper camel case, unlike the keys around it.
     */
    String KEY_CHOOSE_MOBILE_REGION = "RegionCode";

    String KEY_SOURCE_PLAT = "source_plat";
    String KEY_IS_PERSON_ACCOUNT_BIND_MOBILE = "is_person_account_bind_mobile";
    String KEY_IS_PERSON_ACCOUNT_BIND_EMAIL = "is_person_account_bind_email";
    String KEY_IDENTIFY_CODE = "identify_code";
    String KEY_FLAG = "flag";
    /**
     * The value joins two flag names with %7C, the percent-encoded "|", so it can sit inside a URL
     * query and decode to both flags. It carries NEW_TASK as well as the CLEAR_TASK its name
     * mentions.
     */
    String KEY_FLAG_ACTIVITY_CLEAR_TASK = "FLAG_ACTIVITY_NEW_TASK%7CFLAG_ACTIVITY_CLEAR_TASK";
    String KEY_ANDROID_TASK_FLAG = "_android_task_flag";
    String KEY_IS_ORG_ACCOUNT_BIND_GUARDIAN = "is_org_account_bind_guardian";
    String KEY_BOUND_ORG_ACCOUNT_LIST = "bound_org_account_list";
    String KEY_JOINED_ORG_ACCOUNT_LIST = "joined_org_account_list";
    String KEY_GUARDIAN_LIST = "guardian_list";
    String KEY_IS_ORG_BIND_PERSON_ACCOUNT = "is_org_bind_person_account";
    String KEY_LOGIN_USER_INFO = "login_user_info";
    String KEY_ADDING_RESULT_TYPE = "adding_result_type";

    String KEY_GUARDIAN = "guardian";
    String KEY_PERSON_JOIN_TYPE = "person_join_type";
    String KEY_NODE = "node";
    String KEY_ORG_ID = "org_id";
    String KEY_AGE_GROUP = "age_group";
    String KEY_IS_ORG_ACCOUNT_ORIGIN_PASSWORD = "is_org_account_origin_password";
    String KEY_ORG_USER_CODE = "org_user_code";
    String KEY_ND101_LOGIN_NAME = "ND101_login_name";
    String KEY_ORG_CODE = "org_code";
    String KEY_ORG_RECORDS ="org_records";
    /**
     * The names here do not mirror their values: EMAIL_CODE_LOGIN is "email_verify_login", and
     * SMS_LOGIN_FAST is "fast_login".
     */
    String KEY_EMAIL_CODE_LOGIN = "email_verify_login";
    String KEY_SMS_LOGIN_FAST = "fast_login";
    String KEY_SMS_LOGIN = "sms_login";

    /**
     * Request codes must stay distinct so a returned result can be matched to its request. 1 to 16
     * are consecutive, and NO_SPECIAL sits apart at 100.
     */
    interface RequestCode {
        int NO_SPECIAL = 100;
        int VERIFY_IDENTIFY_CODE = 1;
        int CHOOSE_REGION = 2;
        int CHOOSE_ORG = 3;
        int LOGINED_CHECK = 4;
        int START_LOGINED_CHECK = 5;
        int REGISTER = 6;
        int THIRD_LOGIN = 7;
        int THIRD_LOGIN_LIST = 8;
        int BIND_PERSON_ACCOUNT = 9;
        int BIND_EMAIL = 10;
        int BIND_MOBILE = 11;
        int BIND_MODIFY_WEAK_PASSWORD = 12;
        int BIND_SIMPLE_LOGIN = 13;
        int BIND_GUARDIAN = 14;
        int COPY_GUARDIAN = 15;
        int VALID_OLD_MOBILE = 16;
    }

    /**
     * An annotation type with no members; it defines no values.
     */
    @interface ResultCode {

    }

    interface ErrorMsg {
        String PARAMS_ERROR = "The params error!!!";
        String PARAMS_USER_INTERCEPT = "Intercepted by user!!!";
        String INTERRUPTED_CALLBACK_ERROR = "The callback of interrupte error!!!";
    }

    /**
     * Configuration property names. Several share a string with other constants: REGISTER and
     * FORGET_PASSWORD equal Page.KEY_FORGET_PASSWORD-style values, EMAIL equals KEY_EMAIL, and
     * FORGET_PASSWORD equals Page.KEY_FORGET_PASSWORD. So code that matches on the raw string
     * alone cannot tell which group a value came from.
     */
    interface Property {
        String LOGIN_MODE = "login_mode";
        String MOBILE_REGION = "mobile_region";
        String ORG_BIND_PERSON_ACCOUNT = "org_bind_person_account";
        String PERSON_ACCOUNT_BIND = "person_account_bind";
        String EMAIL = "email";
        String REAL_NAME_AUTH = "real_name_auth";
        String MINOR_ACCOUNT_MANDATORY_BINDING_GUARDIANSHIP = "minor_account_mandatory_binding_guardianship";
        String LOGIN_DEVICES = "login_devices";
        String LOGIN_RECORDS = "login_records";
        String ACCOUNT_PUBLIC_INFO = "account_public_info";
        String SHOW_AREA = "show_area";
        String BUSINESS_TYPE = "business_type";
        String HOTLINE = "hotline";
        String REGISTER = "register";
        String FORGET_PASSWORD = "forget_password";
        String SMS_LOGIN_FAST = "sms_login_fast";
        String SCREEN_ORIENTATION = "screen_orientation";
        String BIND_ORG_ACCOUNT_MODE = "bind_org_account_mode";
        String BIND_PERSON_ACCOUNT_MODE = "bind_person_account_mode";
        String SWITCH_ORG_ACCOUNT_MODE = "switch_org_account_mode";
        String FIND_ORG_ACCOUNT_PASSWORD_MODE = "find_org_account_password_mode";
        String ADDING_ORG_ACCOUNT_MODE = "adding_org_account_mode";
        String ALLOWED_JOIN_NODE = "allowed_join_node";
        String LOGIN_SUCCESS_PAGE = "login_success_page";
        String AGREEMENT_SUCCESS_PAGE = "agreement_success_page";
        String GUEST_MODE_LOGIN_SUCCESS_PAGE = "guest_mode_login_success_page";
        String OPEN_GUEST_MODE = "open_guest_mode";
        String ONLY_APPLY_FOR_DEFAULT_ORG = "only_apply_for_default_org";
        String SKIP_LOGIN_PAGE_IN_GUEST_MODE = "skip_login_page_in_guest_mode";
        String THIRD_BIND = "third_bind";
        String THIRD_AUTOMATICALLY_GENERATE_PERSON_ACCOUNT = "third_automatically_generate_person_account";
        String AUTO_SWITCH_ORG_ACCOUNT_TIP = "auto_switch_org_account_tip";
        String FORCE_ORG_ACCOUNT_BEFORE_LOGIN = "force_org_account_before_login";
        String VIRTUAL_ORG_CODE = "virtual_org_code";
        String ONLY_ORG_CODE = "only_org_code";
        /**
         * The three degrade strategy properties form one group: a mode, a count and a duration.
         */
        String DEGRADE_STRATEGY_MODE ="degrade_strategy_mode";
        String DEGRADE_STRATEGY_COUNT ="degrade_strategy_count";
        String DEGRADE_STRATEGY_DURATION ="degrade_strategy_duration";
        String ALLOWED_SKIP_CHECK_PASSWORD = "allowed_skip_check_password";
    }

    /**
     * NONE to ALL run 0 to 3. ALL's value 3 is also the bitwise OR of NATION (1) and AREA (2).
     */
    interface AreaType {
        int NONE = 0;
        int NATION = 1;
        int AREA = 2;
        int ALL = 3;
    }

    interface BusinessType {
        int TO_B = 0;
        int TO_C = 1;
    }

    /**
     * Keys for pages. KEY_SECURITY_CENTER's value is "account_security", not a form of its name.
     */
    interface Page {
        String KEY_FORGET_PASSWORD = "forget_password";
        String KEY_LOGIN = "login";
        String KEY_SECURITY_CENTER = "account_security";
        String KEY_USER_AGREEMENT = "user_agreement";
    }

    /**
     * Equal to RequestCode.VALID_OLD_MOBILE (16), so the two must not be compared against the same
     * code source.
     */
    int CODE_THIRD_PLATFORM_NOT_INSTALLED = 16;

    /**
     * Values run 0 to 8 plus COMPATIBLE at -1, but EMAIL_CODE (8) is declared after COMPATIBLE.
     * The source order is therefore not the numeric order.
     */
    interface LoginNameType {
        int UNSPECIFIED = 0;
        int SMS = 1;
        int MOBILE = 2;
        int ORG_USER_CODE = 3; // 机构账号
        int ACCOUNT_101 = 4; // 通行证
        int EMAIL = 5;
        int THIRD = 6;
        int FAST = 7;
        int COMPATIBLE = -1;
        int EMAIL_CODE = 8;
    }

    /**
     * OrgAccountMode and FindPasswordAccountMode hold identical strings. ORG_USER_CODE here also
     * equals KEY_ORG_USER_CODE.
     */
    interface OrgAccountMode {
        String ORG_USER_CODE = "org_user_code";
        String ACCOUNT_101 = "account_101";
    }

    interface FindPasswordAccountMode {
        String ORG_USER_CODE = "org_user_code";
        String ACCOUNT_101 = "account_101";
    }

    interface SwitchOrgAccountMode {
        int MANUAL_SWITCH = 0; // 手动切换
        int AUTO_SWITCH = 1; // 自动切换
    }

    /**
     * Three values from 0: APPLY, JOIN and FORBID.
     */
    interface PersonJoinType {
        int APPLY = 0;
        int JOIN = 1;
        int FORBID = 2;
    }

    /**
     * PersonAccountBind and BindMode hold the same two strings, which also equal KEY_MOBILE and
     * KEY_EMAIL.
     */
    interface PersonAccountBind {
        String MOBILE = "mobile";
        String EMAIL = "email";
    }

    /**
     * The country calling code for China, with its leading plus sign.
     */
    String CHINESE_MOBILE_REGION = "+86";

    interface BindMode {
        String MOBILE = "mobile";
        String EMAIL = "email";
    }

    /**
     * Values start at 1, so 0 matches neither selector type.
     */
    interface SelectorType {
        int SINGLE = 1;
        int MULTI = 2;
    }

    /**
     * Attribute type names compared as strings, each in upper camel case ending in BizField.
     */
    interface AttributeType {
        String TEXT_AREA_BIZ_FIELD = "TextAreaBizField";
        String STRING_BIZ_FIELD = "StringBizField";
        String NUMERIC_BIZ_FIELD = "NumericBizField";
        String IMAGE_BIZ_FIELD = "ImageBizField";
        String MULTI_SELECT_BIZ_FIELD = "MultiSelectBizField";
        String SINGLE_SELECT_BIZ_FIELD = "SingleSelectBizField";
        String CHECKBOX_BIZ_FIELD = "CheckboxBizField";
        String INTEGER_BIZ_FIELD = "IntegerBizField";
        String DATE_BIZ_FIELD = "DateBizField";
        String DATETIME_BIZ_FIELD = "DatetimeBizField";
    }

    /**
     * Tags 1 to 12, each distinct, so a tag identifies exactly one kind of item.
     */
    interface ItemTag {
        int SELECTOR_ORG_ACCOUNT_MODE = 1;
        int TEXT_INPUT_ACCOUNT = 2;
        int PROGRESS_BAR = 3;
        int SELECTOR_ORG = 4;
        int TEXT_INPUT_PASSWORD = 5;
        int TITLE = 6;
        int SELECTOR_ADDING_ORG_ACCOUNT = 7;
        int BUTTON_COMPLETE = 8;
        int TEXT_INPUT_SINGLE = 9;
        int TEXT_INPUT_MULTI = 10;
        int SELECTOR_SINGLE = 11;
        int SELECTOR_MULTI = 12;
    }

    /**
     * Two string modes for adding an organisation account, with or without an existing one.
     */
    interface AddingOrgAccountMode {
        String WITHOUT_ORG_ACCOUNT = "without_org_account";
        String WITH_ORG_ACCOUNT = "with_org_account";
    }

}
