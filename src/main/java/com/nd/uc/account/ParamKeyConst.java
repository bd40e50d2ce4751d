/*
 * Names the string keys under which request options are stored in the parameter maps that
 * OtherParamsBuilder fills. Each constant is implicitly public static final, so its value is
 * inlined into the classes that use it, and changing a value requires those callers to be
 * recompiled. Values are case-sensitive map keys: most are lowercase snake_case, while the query
 * status, visible status, tag type and tag dimension keys are uppercase, so lookups must use the
 * constant rather than a retyped string. Some values repeat under a second name, which makes those
 * constants address the same map entry.
 */
package com.nd.uc.account;

/**
 * KEY_AREA_CODE_LEVEL_PROVINCE, CITY and AREA hold area_code_level2, area_code_level3 and
 * area_code_level4, the same strings as PARAM_KEY_AREA_CODE_LEVEL_2 to 4, so a map holds only one
 * value for each such pair; PARAM_IDENTITY_FILTER's actual key is role_code_filter, which differs
 * from its constant name.
 */
public interface ParamKeyConst {
    /**
     * 设置账号类型(phone,email,buyer_id等)
     */
    String PARAM_KEY_ACCOUNT_TYPE = "account_type";
    /**
     * 设置国家代码
     */
    String PARAM_KEY_COUNTRY_CODE = "country_code";
    /**
     * for UcClient
     */
    String PARAM_KEY_LANG = "lang";
    /**
     * for UcClient
     */
    String PARAM_KEY_IS_ORG_LOGIN = "is_org_login";
    /**
     * for UcClient
     */
    String PARAM_KEY_AUTO_LOGIN = "auto_login";
    /**
     * 设置企业码(需和login_name组合)
     */
    String PARAM_KEY_ORG_CODE = "org_code";
    /**
     * 设置账号类型(获取用户详情专用,is_org_login,nick_name)
     */
    String PARAM_KEY_LOGIN_NAME_TYPE = "login_name_type";
    /**
     * 是否需要过滤已删除账号（0:未删除账号;1:已删除账号）
     */
    String PARAM_KEY_IS_DELETE = "is_delete";
    /**
     * 是否需要过滤冻结账号(0:false,1:true)
     */
    String PARAM_KEY_IS_FILTER = "is_filter";
    /**
     * 不存在时是否自动注册
     */
    String PARAM_KEY_AUTO_REGISTER = "auto_register";
    /**
     * 自动注册时设置真实姓名
     */
    String PARAM_KEY_REAL_NAME = "real_name";

    /**
     * 自动注册时设置nickName
     */
    String PARAM_KEY_NICK_NAME = "nick_name";
    /**
     * 邮箱验证模式
     */
    String PARAM_KEY_EMAIL_VERIFICATION_MODE = "email_verification_mode";
    /**
     * 新老接口请求都使用该参数
     */
    String PARAM_KEY_LANGUAGE = "language";
    /**
     * 是否为标准化格式业务信息信息;
     */
    String PARAM_KEY_EXT_BY_STANDARD = "ext_by_standard";
    /**
     * 当ext_by_standard不为false是时,可自由传输业务信息格式;
     */
    String PARAM_KEY_EXT_INFO = "ext_info";
    /**
     * 设置国家id
     */
    String PARAM_KEY_AREA_CODE_LEVEL_1 = "area_code_level1";
    /**
     * 设置省或州id
     */
    String PARAM_KEY_AREA_CODE_LEVEL_2 = "area_code_level2";
    /**
     * 设置市或县id
     */
    String PARAM_KEY_AREA_CODE_LEVEL_3 = "area_code_level3";
    /**
     * 设置区id
     */
    String PARAM_KEY_AREA_CODE_LEVEL_4 = "area_code_level4";
    /**
     * 设置详细地址
     */
    String PARAM_KEY_AREA_CODE_LEVEL_5 = "area_code_level5";
    /**
     * 设置时区
     */
    String PARAM_KEY_TIME_ZONE = "time_zone";
    /**
     * 标识获取部门的信息：descendant== true时获取部门及部门以下的信息，此时需同时传入也getTotal；descendant== false获取单节点
     */
    String PARAM_KEY_DESCENDANT = "descendant";
    /**
     * 含有扩展字段
     */
    String PARAM_KEY_WITH_EXT = "with_ext";
    /**
     * 含有关系
     */
    String PARAM_KEY_WITH_RELATION = "with_relation";
    /**
     * 含有标签
     */
    String PARAM_KEY_WITH_TAG = "with_tag";
    /**
     * 标签
     */
    String PARAM_KEY_TAGS = "tags";
    /**
     * 过滤标签
     */
    String PARAM_KEY_TAG_FILTER = "tag_filter";
    /**
     * 鉴权信息;
     */
    String PARAM_KEY_AUTH_INFO = "auth_info";
    /**
     * 强制网络获取
     */
    String PARAM_KEY_FORCE_NET = "force_net";
    /**
     * 根据习惯和需要分页排序后的的offset值;
     */
    String PARAM_OFFSET = "offset";
    /**
     * 根据习惯和需要分页排序后的的limit值;
     */
    String PARAM_LIMIT = "limit";
    /**
     * user_amount;
     */
    String PARAM_KEY_USER_AMOUNT = "user_amount";
    /**
     * 身份类型;
     */
    String PARAM_KEY_PERSON_JOIN_TYPE = "person_join_type";
    /**
     * from_cache;
     */
    String PARAM_KEY_FROM_CACHE = "from_cache";
    /**
     * refresh_cache;
     */
    String PARAM_KEY_REFRESH_CACHE = "refresh_cache";
    /**
     * 使用访客Token;
     */
    String PARAM_KEY_USE_GUEST_TOKEN = "use_guest_token";
    /**
     * 允许降级查询;
     */
    String PARAM_KEY_ALLOW_DEGRADE = "allow_degrade";
    /**
     * query_status;
     */
    String PARAM_KEY_QUERY_STATUS = "QUERY_STATUS";
    /**
     * visible_status;
     */
    String PARAM_KEY_VISIBLE_STATUS = "VISIBLE_STATUS";
    /**
     * tagType;
     */
    String PARAM_KEY_TAG_TYPE = "TAG_TYPE";
    /**
     * dimensionId;
     */
    String PARAM_KEY_TAG_DIMENSION_ID = "TAG_DIMENSION_ID";
    /**
     * 组织path;
     */
    String PARAM_ORG_PATH = "org_path";
    /**
     * 节点path;
     */
    String PARAM_NODE_PATH = "node_path";
    /**
     * 组织Id;
     */
    String PARAM_ORG_ID = "org_id";
    /**
     * 节点Id;
     */
    String PARAM_KEY_NODE_ID = "node_id";
    /**
     * 是否分页展示下级用户
     */
    String PARAM_WITH_TOTAL = "with_total";
    /**
     * 多组织Id
     */
    String PARAM_ORG_IDS = "org_ids";

    /**
     * 搜索方式中的可见可配置;
     */
    String PARAM_CONDITION_TYPE = "condition_type";
    /**
     * 关键字;
     */
    String PARAM_KEYWORD = "keyword";
    /**
     * 角色;
     */
    String PARAM_IDENTITY_FILTER = "role_code_filter";
    /**
     * 入参标识值;
     */
    String PARAM_IDENTIFY_CODE = "identify_code";
    /**
     * 批量获取组织或部门，传入节点路径列表；
     */
    String PARAM_PATH_LIST = "path_list";
    /**
     * 根据path批量获取返回的id列表
     */
    String PARAM_ORG_PATH_LIST = "org_path_list";
    /**
     * 通过手机号获取多个用户id,设置省/州ID
     */
    String KEY_AREA_CODE_LEVEL_PROVINCE = "area_code_level2";
    /**
     * 通过手机号获取多个用户id,设置市/县ID
     */
    String KEY_AREA_CODE_LEVEL_CITY = "area_code_level3";
    /**
     * 通过手机号获取多个用户id,设置区/镇ID
     */
    String KEY_AREA_CODE_LEVEL_AREA = "area_code_level4";
    /**
     * 强制post请求
     */
    String PARAM_METHOD_POST = "method_post";
    /**
     * Written by OtherParamsBuilder.withDirectBoot, so when set through that builder its map value
     * is always a Boolean.
     */
    String PARAM_DIRECT_BOOT = "direct_boot";
    /**
     * Written by OtherParamsBuilder.withHost with no validation, so its value may be any String,
     * including null.
     */
    String PARAM_HOST = "host";
}
