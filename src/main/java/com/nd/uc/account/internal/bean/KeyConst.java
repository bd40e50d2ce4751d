/*
 * Shared string constants name the keys of key/value data used across the account module, such as
 * login results and user, organization, tag and area fields, plus one numeric default expiry.
 * Fields of an interface are implicitly public, static and final, and each initializer here is a
 * compile-time constant. The Java compiler therefore copies each value into every class that reads
 * it, so callers built against an old value keep it until they are recompiled. Several values
 * equal the column names declared in LoginAccountDb, so one string can label both a map entry and
 * a stored column.
 */
package com.nd.uc.account.internal.bean;

/**
 * 常量定义
 */
public interface KeyConst {
    /**
     * Evaluates to 60 * 60 * 24 = 86400, the number of seconds in a day; it is the only int
     * constant here, and whoever reads it decides the unit it is applied in.
     */
    int DEFAULT_EXPIRE = 60 * 60 * 24;

    /**
     * Singular login_credential is a separate key from login_credentials further down; the two
     * differ only by the trailing s, so using one in place of the other misses the entry.
     */
    String KEY_LOGIN_CREDENTIAL = "login_credential";
    String KEY_THIRD_PLAT_APP_ID = "third_plat_app_id";
    String KEY_THIRD_PLAT_TYPE = "third_plat_type";
    String KEY_THIRD_ACCESS_TOKEN = "third_access_token";
    /**
     * The value is the bare word code, without the third_ prefix the constant name suggests, so it
     * matches any field simply called code.
     */
    String KEY_THIRD_CODE = "code";
    String KEY_INITIAL_PASSWORD = "initial_password";
    String KEY_AUTO_REGISTER = "auto_register";
    String KEY_AUTO_LOGIN = "auto_login";
    /**
     * account_id, user_id, account_type and access_token are also column names in LoginAccountDb;
     * the strings are kept in two places and only match while both stay unchanged.
     */
    String KEY_ACCOUNT_ID = "account_id";
    String KEY_USER_ID = "user_id";
    String KEY_USER_IDS = "user_ids";
    String KEY_ACCOUNT_TYPE = "account_type";
    String KEY_ACCOUNT_101 = "ND101_login_name";
    String KEY_LOGIN_NAME_TYPE = "login_name_type";
    String KEY_ACCESS_TOKEN = "access_token";

    String KEY_REFRESH_TOKEN = "refresh_token";
    /**
     * expires_at is a different key from access_token_expires_at below; only the latter equals
     * LoginAccountDb's expiry column.
     */
    String KEY_EXPIRES_AT = "expires_at";
    String KEY_MAC_KEY = "mac_key";
    String KEY_MAC_ALGORITHM = "mac_algorithm";
    String KEY_SESSION_ID = "session_id";
    /**
     * server_time and sys_time are two different keys; only server_time matches a LoginAccountDb
     * column.
     */
    String KEY_SERVER_TIME = "server_time";
    String KEY_SYS_TIME = "sys_time";
    /**
     * login_time is the column name LoginAccountDb uses for the client-side receipt time, not for
     * a time sent by the server.
     */
    String KEY_LOGIN_TIME = "login_time";
    String KEY_OLD_PASSWORD = "old_password";
    String KEY_NEW_PASSWORD = "new_password";
    String KEY_LOGIN_NAME = "login_name";
    String KEY_SESSION_KEY = "session_key";
    String KEY_APP_ID = "app_id";
    String KEY_TYPE = "type";
    String KEY_EMAIL_VERIFICATION_MODE = "email_verification_mode";
    /**
     * The leading underscore is part of the value, so the key is exactly _maf_no_authorization.
     */
    String KEY_MAF_NO_AUTHORIZATION = "_maf_no_authorization";
    String KEY_TENANT_TYPE = "tenant_type";
    String KEY_TENANT_ID = "tenant_id";
    String KEY_ACCESS_TOKEN_EXPIRES_AT = "access_token_expires_at";
    String KEY_IS_ENCRYPT = "is_encrypt";
    String KEY_ENABLE_STATUS = "enable_status";
    String KEY_CREATE_TYPE = "create_type";
    String KEY_CREATE_TIME = "create_time";
    String KEY_DB_ID = "db_id";
    String KEY_RULE_CODE = "rule_code";
    String KEY_RULE_VALUE = "rule_value";
    String KEY_COUNT = "count";
    String KEY_IS_ENABLE = "is_enable";
    String KEY_AUTH_INFO = "auth_info";
    String KEY_BIZ_CODE = "biz_code";
    String KEY_SEQ = "seq";
    String KEY_TAGS = "tags";
    String KEY_KEY = "key";
    String KEY_COUNTRY_CODE = "country_code";
    String KEY_NATION_CODE = "nation_code";
    String KEY_SMS_CODE = "sms_code";
    String KEY_IS_INITIAL_PASSWORD = "is_initial_password";
    String KEY_APPLICATION_ID = "application_id";
    String KEY_NICK_NAME = "nick_name";
    String KEY_NAME = "name";
    String KEY_EMAIL = "email";
    String KEY_MOBILE = "mobile";
    String KEY_REAL_NAME = "real_name";
    String KEY_ID_CARD = "id_card";
    String KEY_PASSPORT = "passport";
    String KEY_AVATAR_SOURCE = "avatar_source";
    String KEY_AVATAR_DATA = "avatar_data";
    /**
     * These two values are camelCase, unlike the snake_case used for most keys here, so a key made
     * by converting a name to snake_case will not match them.
     */
    String KEY_QUERY_STATUS = "queryStatus";
    String KEY_VISIBLE_STATUS = "visibleStatus";
    String KEY_BIND_MOBILE_EMAIL = "bind_mobile_email";
    String KEY_ID = "id";
    String KEY_DATA_IDS = "data_ids";
    String KEY_ORG_CODE = "org_code";
    String KEY_ORG_ID = "org_id";
    String KEY_LEVEL = "level";
    String KEY_MOBILE_STATUS = "mobile_status";
    String KEY_CHECK_TYPE = "check_type";
    String KEY_NEW_MOBILE = "new_mobile";
    String KEY_NEW_EMAIL = "new_email";
    String KEY_EMAIL_STATUS = "email_status";
    String KEY_EMAIL_CODE = "email_code";
    String KEY_GUARDIAN_MOBILE = "guardian_mobile";
    String KEY_GUARDIAN_EMAIL = "guardian_email";
    String KEY_GUARDIAN_STATUS = "guardian_status";
    String KEY_USER_UPDATE = "user_update";
    String KEY_OPEN_ID = "open_id";
    String KEY_PASSPORT_ID = "passport_id";
    String KEY_ORG_RELATION = "org_relation";
    String KEY_ORG_IDS = "org_ids";
    String KEY_IDENTITY_EXT_INFO = "identity_ext_info";
    String KEY_VERIFY_CODE = "verify_code";
    String KEY_DATA_COUNT = "data_count";
    String KEY_ITEMS = "items";
    String KEY_ORG_NAME = "org_name";
    String KEY_INST_ID = "inst_id";
    String KEY_INST_CODE = "inst_code";
    String KEY_INST_NAME = "inst_name";
    String KEY_LOGO = "logo";
    String KEY_WEBSITE = "website";
    String KEY_CONTACT = "contact";
    String KEY_LIMIT = "limit";
    String KEY_OFFSET = "offset";
    /**
     * The _pinyin and _py variants are distinct keys; the same pairing recurs for org, node and
     * real names below, and each spelling must be used exactly as the data carries it.
     */
    String KEY_NICK_NAME_PINYIN = "nick_name_pinyin";
    String KEY_NICK_NAME_PY = "nick_name_py";
    String KEY_KEYWORD = "keyword";
    String KEY_REALM_EXT_INFO = "realm_ext_info";
    String KEY_ORG_INFO = "org_info";
    String KEY_GROUP_NAME = "group_name";
    String KEY_TYPE_NAME = "type_name";
    String KEY_NODE_ID = "node_id";
    String KEY_NODE_NAME = "node_name";
    String KEY_GROUP_ID = "group_id";
    String KEY_REJECT_REASON = "reject_reason";
    String KEY_IDENTIFY_CODE = "identify_code";
    String KEY_USER_SEQ = "user_seq";
    String KEY_ORG_NAME_PY = "org_name_py";
    String KEY_ORG_NAME_PINYIN = "org_name_pinyin";
    String KEY_ORG_PATH = "org_path";
    String KEY_NODE_NAME_PY = "node_name_py";
    String KEY_NODE_NAME_PINYIN = "node_name_pinyin";
    String KEY_REAL_NAME_PY = "real_name_py";
    String KEY_REAL_NAME_PINYIN = "real_name_pinyin";
    /**
     * lang here and language further down are different strings and are not interchangeable.
     */
    String KEY_LANG = "lang";
    String KEY_AGREEMENT = "agreement";
    String KEY_AREA_CODE = "area_code";
    String KEY_AREA_CODE_LEVEL_ONE = "area_code_level_one";
    String KEY_AREA_CODE_LEVEL_TWO = "area_code_level_two";
    String KEY_AREA_CODE_LEVEL_THREE = "area_code_level_three";
    String KEY_ATTRIBUTE_CODE = "attribute_code";
    String KEY_BIRTHDAY = "birthday";
    String KEY_USER_NAME = "user_name";
    String KEY_ORG_USER_CODE = "org_user_code";
    String KEY_NODE_IDS = "node_ids";
    String KEY_USER_AMOUNT = "user_amount";
    String KEY_ORG_IDENTITY = "org_identity";
    String KEY_GROUP_TYPE = "group_type";
    String KEY_APPLY_STATUS = "apply_status";
    String KEY_CONDITION_VISIBLE_STATUS = "condition_visible_status";

    String KEY_PARENT_ID = "parent_id";
    String KEY_AREA_NAME = "area_name";
    String KEY_PARENT_CODE = "parent_code";
    String KEY_LONGITUDE = "longitude";
    String KEY_LATITUDE = "latitude";
    String KEY_HOST = "host";
    String KEY_HTTP_METHOD = "http_method";
    String KEY_REQUEST_URI = "request_uri";
    String KEY_NONCE = "nonce";
    String KEY_MAC = "mac";
    String KEY_HEADER_PARAMS = "header_params";
    String KEY_PROXY_HOST = "proxy_host";

    /**
     * Plural form of the key; see login_credential near the top for the singular one.
     */
    String KEY_LOGIN_CREDENTIALS = "login_credentials";
    String KEY_TAG_DIMENSION_ID = "tag_dimension_id";
    String KEY_CONDITION_CODE = "condition_code";
    String KEY_CONDITION_TYPE = "condition_type";
    String KEY_CONDITION_NAME = "condition_name";

    String KEY_LANGUAGE = "language";
    String KEY_PASSWORD = "password";
    String KEY_SOURCE_TOKEN_ACCOUNT_TYPE = "source_token_account_type";
    String KEY_LOGIN_ACCOUNT_INFO = "login_account_info";
    /**
     * ex_info is the LoginAccountDb column, while ext_info on the next line is a separate key
     * differing by one letter.
     */
    String KEY_EX_INFO = "ex_info";
    String KEY_EXT_INFO = "ext_info";
    String KEY_TELEPHONE = "telephone";
    String KEY_ADDRESS = "address";
    String KEY_REMARK = "remark";

    /**
     * Unlike its neighbours, the value single is not the constant name lower-cased.
     */
    String KEY_HANDLE_PARAM_SINGLE = "single";

    String KEY_NODE_TYPE = "node_type";
    String KEY_NODE_PATH = "node_path";
    String KEY_NODE_ITEMS = "node_items";

    String KEY_OP_TYPE = "op_type";
    String KEY_WITH_EXT = "with_ext";
    String KEY_WITH_RELATION = "with_relation";
    String KEY_WITH_TAG = "with_tag";
    /**
     * The value keeps the word Key and camelCase spelling, unlike the snake_case keys around it.
     */
    String KEY_UC_MAF_AUTHENTICATION_TYPE_KEY = "UCMafAuthenticationTypeKey";
    String KEY_SOURCE_PLAT = "source_plat";
    String KEY_AG_TYPE = "ag_type";
    String KEY_REDIRECT_URL_TEMPLATE = "redirect_url_template";
    /**
     * The constant name keeps lowercase is_delete, matching its value, unlike the upper-case names
     * elsewhere.
     */
    String KEY_is_delete = "is_delete";
    String KEY_TAG_IDS = "tag_ids";
    String KEY_NODE_UPDATE = "node_update";
    String KEY_CIPHER_STRENGTH = "cipher_strength";
    String KEY_EXCHANGE_TYPE = "exchange_type";
    String KEY_EXT_BY_STANDARD = "ext_by_standard";

    String KEY_IS_REAL_NAME_AUTHEN = "is_real_name_authen";
    String KEY_IS_BIND = "is_bind";
    String KEY_REGION = "region";
    String KEY_PERSON_ACCOUNT_SIMPLE_INFO = "person_account_simple_info";
    String KEY_IS_ORG_LOGIN = "is_org_login";
    String KEY_PERSON_JOIN_TYPE = "person_join_type";
    String KEY_ATTRIBUTE_NAME = "attribute_name";
    String KEY_ATTRIBUTE_TYPE = "attribute_type";
    String KEY_ATTRIBUTE_DESC = "attribute_desc";
    String KEY_ATTRIBUTE_RULE = "attribute_rule";
    String KEY_IS_ORG = "is_org";
    String KEY_IS_FILTER = "is_filter";
    String KEY_EXT_FILTER = "ext_filter";
    String KEY_TAG_FILTER = "tag_filter";
    String KEY_IS_ADULT = "is_adult";
    String KEY_AGE_GROUP = "age_group";
    String KEY_REMAIN_SUSPENDED_TIME = "remain_suspended_time";
    String KEY_UPDATE_TIME = "update_time";
    String KEY_GENDER = "gender";
    String KEY_HAS_ACCOUNT = "has_account";
    String KEY_IDENTITY_NAME = "identity_name";
    String KEY_IDENTITY_CODE = "identity_code";
    String KEY_DESCENDANT = "descendant";
}
