/*
 * Holds the string constants shared across the train certification library. These are a component
 * id and entity type, page names, argument keys, login and logout event names, and event names for
 * switching tabs, querying and requesting certificate classes, enrollment state, buy buttons and
 * coin certificate results. Every field is public static final, so callers read them without
 * making an instance.
 */
package com.nd.hy.android.e.train.certification.library.common;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CmpConstants {

    public static final String URL_TRAIN_CERTIFICATION = "com.nd.elearning.train"; // 电子凭证组件com id
    public static final String TRAIN_TYPE = "train"; // 实体type 此为CMP指定字段

    /**
     * This key and ELENROLL_IS_SHOW_PAY_INFO below have different values, so a sender and a
     * receiver must use the same constant.
     */
    public static final String KEY_ELENROLL_IS_SHOW_PAY_INFO = "KEY_ELENROLL_IS_SHOW_PAY_INFO";

    /**
     * 培训结业的页面
     */
    public static final String PAGE_TRAIN_CERTIFICATION = "trainlist";
    public static final String PAGE_TRAIN_INFO = "etraincert";
    public static final String PAGE_DEBUG = "debug";

    /**
     * Argument keys; OBJECT_ID and TRAIN_ID are different strings, so they are separate entries in
     * a bundle or map.
     */
    public static final String OBJECT_ID = "object_id";
    public static final String TRAIN_ID = "trainId";
    public static final String TRAIN_TITLE = "trainTitle";
    public static final String TAB_TITLE = "tabTitle";
    public static final String CLASS_NAME = "CLASS_NAME";
    public static final String IS_EXIST = "IS_EXIST";

    public static final String UC_ON_LOGIN_SUCCESS = "uc_on_login_success";
    public static final String UC_ON_LOGOUT = "uc_on_logout";

    public static final String BEFORE_ACTION_EVENT = "before_action_event";

    public static final String EVENT_SWITCH_TAB_TO_CATALOG = "EVENT_SWITCH_TAB_TO_CATALOG";

    public static final String EVENT_SWITCH_TAB_TO_CTF = "EVENT_SWITCH_TAB_TO_CTF";

    public static final String EVENT_QUERY_DOES_CTF_EXIST = "EVENT_QUERY_DOES_CTF_EXIST";
    public static final String EVENT_REQUEST_NEW_CTF_CLASS = "EVENT_REQUEST_NEW_CTF_CLASS";
    /**
     * Unlike the neighbouring event names, this value uses a lowercase ele_bar_ prefix, so
     * matching needs this exact string.
     */
    public static final String EVENT_REQUEST_NEW_BAR_CLASS = "ele_bar_request_class";
    public static final String ELENROLL_STATE_CHANGE = "ELENROLL_STATE_CHANGE";

    /**
     * These two values carry an ele.coin.certificate. prefix in front of the constant name.
     */
    public static final String EVENT_USE_COIN_CERTIFICATE_SUCCESS = "ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_SUCCESS";
    public static final String EVENT_USE_COIN_CERTIFICATE_ERROR = "ele.coin.certificate.EVENT_USE_COIN_CERTIFICATE_ERROR";
    public static final String ELENROLL_SHOW_BUY_BTN = "ELENROLL_SHOW_BUY_BTN";

    public static final String ELENROLL_IS_SHOW_PAY_INFO = "ELENROLL_IS_SHOW_PAY_INFO";

    public CmpConstants() {
        // Boolean.FALSE unboxes to false, so the print never runs and creating an instance has no
        // observable effect.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
