/*
 * Reports an enroll-creation analytics event, carrying the current time and the activity id,
 * through BaseAnalyticsUtil.
 */
package com.nd.hy.android.enroll.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

public class EnrollAnalyticsUtil {
    /**
     * 事件参数 object_id 类型,操作参数,  String
     */
    private final static String EVENT_PARAM_OBJECT_ID = "object_id";
    /**
     * 事件参数 op_time 类型, 操作时间, long
     */
    private final static String EVENT_PARAM_OP_TIME = "op_time";
    /**
     * 事件Key前缀
     */
    private final static String EVENT_KEY_PREFIX = "e101_enroll_";

    public EnrollAnalyticsUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @param objectId 报名活动ID
     * @description   报名活动
     * @abstract     "e101_enroll_create"
     */
    public static void enroll(String objectId) {
        // The raw Map lets the Long op_time sit beside the String object_id. It goes to the Map
        // overload, so the event is sent with onEventValue under the name e101_enroll_create.
        Map param = new HashMap<>();
        param.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        param.put(EVENT_PARAM_OBJECT_ID, objectId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_KEY_PREFIX + "create", param);
    }

}
