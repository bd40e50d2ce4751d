/*
 * Event codes for analytics reporting. The class holds a common event name and an operate_name
 * string, then codes for login and registration, account management and pre-login checks. Each
 * code is a flow prefix plus a three-digit step, and an extra three digits marks a sub-step under
 * that step. The constructor has no effect.
 */
package com.nd.sdp.uc.nduc;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * common const about analyze's event
 */
public class EventAnalyzeConst {

    // common event
    public static final String EVENT_ANALYZE_APPFACTORY_DATA_ANALYTICS_EVENT = "appfactory_data_analytics_event";

    public static final String EVENT_ANALYZE_OPERATE_NAME = "operate_name";

    // 登录注册事件
    public static final String EVENT_ANALYZE_UC_LOGIN = "sign_in001";
    /**
     * Example of the numbering: "sign_in002" is person login, and "sign_in002001" to
     * "sign_in002003" are its steps. SMS login, at 003, follows the same scheme.
     */
    public static final String EVENT_ANALYZE_UC_PERSON_LOGIN = "sign_in002";
    public static final String EVENT_ANALYZE_UC_PERSON_LOGIN_INPUT_PASSWORD = "sign_in002001";
    public static final String EVENT_ANALYZE_UC_PERSON_LOGIN_GRAPH_VERIFY = "sign_in002002";
    public static final String EVENT_ANALYZE_UC_PERSON_LOGIN_COMPLETE_LOGIN = "sign_in002003";
    public static final String EVENT_ANALYZE_UC_SMS_LOGIN = "sign_in003";
    public static final String EVENT_ANALYZE_UC_SMS_LOGIN_GRAPH_VERIFY = "sign_in003001";
    public static final String EVENT_ANALYZE_UC_SMS_LOGIN_COMPLETE_LOGIN = "sign_in003002";
    public static final String EVENT_ANALYZE_UC_ORG_LOGIN = "sign_in004";
    public static final String EVENT_ANALYZE_UC_ORG_LOGIN_COMPLETE_LOGIN = "sign_in004001";
    public static final String EVENT_ANALYZE_UC_USER_NAME_LOGIN = "sign_in005";
    public static final String EVENT_ANALYZE_UC_USER_NAME_LOGIN_COMPLETE_LOGIN = "sign_in005001";
    public static final String EVENT_ANALYZE_UC_THIRD_PLATFORM_LOGIN = "sign_in006";
    /**
     * Registration steps run register001 to register005 in sequence, with register003001 nested
     * under step 003.
     */
    public static final String EVENT_ANALYZE_UC_REGISTER = "register001";
    public static final String EVENT_ANALYZE_UC_REGISTER_GET_VERIFY_CODE = "register002";
    public static final String EVENT_ANALYZE_UC_REGISTER_INPUT_VERIFY_CODE = "register003";
    public static final String EVENT_ANALYZE_UC_REGISTER_INPUT_VERIFY_CODE_GRAPH_VERIFY = "register003001";
    public static final String EVENT_ANALYZE_UC_REGISTER_SET_PASSWORD = "register004";
    public static final String EVENT_ANALYZE_UC_REGISTER_COMPLETE = "register005";
    /**
     * 001 is the person account and 002 the organisation account. The manual appeal, 002001, nests
     * under 002.
     */
    public static final String EVENT_ANALYZE_UC_FORGET_PERSON_ACCOUNT_PASSWORD = "forget_password001";
    public static final String EVENT_ANALYZE_UC_FORGET_ORG_ACCOUNT_PASSWORD = "forget_password002";
    public static final String EVENT_ANALYZE_UC_FORGET_ORG_ACCOUNT_PASSWORD_MANUAL_APPEAL = "forget_password002001";
    /**
     * Switching accounts is reported under this login and registration group.
     */
    public static final String EVENT_ANALYZE_UC_CHANGE_ACCOUNT = "change_accounts001";

    // 账号管理事件
    public static final String EVENT_ANALYZE_UC_PERSON_ACCOUNT_MANAGER_LOGOUT_ACCOUNT = "log_off001";
    /**
     * Account management codes carry suffix 001. The same prefixes come back with 002 in the
     * pre-login check group, so the suffix alone distinguishes the context.
     */
    public static final String EVENT_ANALYZE_UC_PERSON_ACCOUNT_MANAGER_BIND_EMAIL = "bind_email001";
    public static final String EVENT_ANALYZE_UC_PERSON_ACCOUNT_MANAGER_UNBIND_EMAIL = "unbound_email001";
    /**
     * bind_phone001 pairs with bind_phone002 at the pre-login check, and bind_organize001 pairs
     * with bind_organize002.
     */
    public static final String EVENT_ANALYZE_UC_ORG_ACCOUNT_MANAGER_BIND_PERSON_ACCOUNT = "bind_phone001";
    public static final String EVENT_ANALYZE_UC_ORG_ACCOUNT_MANAGER_BIND_ORG_ACCOUNT = "bind_organize001";
    public static final String EVENT_ANALYZE_UC_ORG_ACCOUNT_MANAGER_UNBIND_PERSON_ACCOUNT = "unbound_phone001";
    /**
     * facility001 is the device management entry, and facility002 is the device unbinding at the
     * pre-login check.
     */
    public static final String EVENT_ANALYZE_UC_MSG_MANAGER_DEVICE_MANAGER = "facility001";

    // 登录前检查事件
    public static final String EVENT_ANALYZE_UC_BEFORE_LOGIN_CHECK_CHANGE_WEAK_PASSWORD = "change_password001";
    /**
     * change_password001 is for a weak password, and change_password002 is for an organisation
     * account password.
     */
    public static final String EVENT_ANALYZE_UC_BEFORE_LOGIN_CHECK_CHANGE_ORG_ACCOUNT_PASSWORD = "change_password002";
    public static final String EVENT_ANALYZE_UC_BEFORE_LOGIN_CHECK_BIND_PERSON_ACCOUNT = "bind_phone002";
    public static final String EVENT_ANALYZE_UC_BEFORE_LOGIN_CHECK_BIND_ORG_ACCOUNT = "bind_organize002";
    public static final String EVENT_ANALYZE_UC_BEFORE_LOGIN_CHECK_UNBIND_DEVICE = "facility002";
    public static final String EVENT_ANALYZE_UC_BEFORE_LOGIN_CHECK_WRITE_USER_INFO = "information001";

    /**
     * Boolean.FALSE unboxes to false, so the guarded print never runs.
     */
    public EventAnalyzeConst() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
