/*
 * Holds the string keys under which this module's screens put values into and read them from an
 * Android Bundle. A sender and a receiver match only when they use the same constant, so changing
 * a value breaks any reader still using the old text. The comments on the first five keys give the
 * values and types each key expects, such as 0 or 1 for STATUS.
 */
package com.nd.hy.android.elearning.mystudy.base;

import com.nd.sdp.imapp.fix.ImAppFix;

public class BundleKey {
    /** 0-未完成,1-已完成(含旁听) Integer	*/
    public static final String STATUS="status";
    /**	0-未开始,1-正在进行,2-即将开始	*/
    public static final String ACTIVE_STATUS="active_status";
    /**课程类型，course/mooc等	String	可选	*/
    public static final String STUDY_TYPE="study_type";
    /**排序	String	可选	latest（最新加入），mostpop（最热门）*/
    public static final String SEARCH_TYPE="search_type";
    /**课程名称	String	可选	*/
    public static final String SEARCH_NAME="search_name";

    public static final String MODULE_SETTING = "module_setting";
    public static final String CHANNEL_INFO = "channel_info";
    public static final String UNIT_ID = "unit_id";
    /**
     * The value is upper case, unlike the lower-case values around it, so a reader looking up the
     * raw key must use exactly "CONTEXT_ID".
     */
    public static final String CONTEXT_ID = "CONTEXT_ID";
    public static final String ENROLL_STATUS="enroll_status";
    /**
     * The constant name is spelled TILTE, but the stored key is "is_show_title", so search by the
     * value when tracing readers.
     */
    public static final String IS_SHOW_TILTE="is_show_title";

    public static final String IS_FROM_MUTUAL= "is_from_mutual";
    public static final String USER_ID = "user_id";
    /** --------------------------first study module helper-------------------------- **/
    //当前位置
    public static final String CURRENT_POSITION="current_position";

    public static final String IS_NEW_UI = "is_new_ui";

    public static final String MY_ENROLL_ACT_HEADER_TITLE_FROM_EXTERNAL = "my_enroll_act_header_title_from_external";

    /**
     * The private constructor stops any instance from being created, so the class serves only as a
     * holder for its static constants.
     */
    private BundleKey() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
