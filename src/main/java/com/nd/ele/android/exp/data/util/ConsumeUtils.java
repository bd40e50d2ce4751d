/*
 * Measures the elapsed wall-clock time between a start call and an end call that share a string
 * key, and logs the result through ExpLog. All callers share one static map of start times. A
 * start stores the current time, and the matching end logs the difference and removes the key, so
 * each start is consumed by at most one end. The i pair always records, while the d pair does
 * nothing unless setDebug(true) has been called. The public constants are predefined keys.
 */
package com.nd.ele.android.exp.data.util;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

/**
 * 耗时统计工具类
 */
public class ConsumeUtils {

    /**
     * This is the base log tag; end calls append "/i" or "/d" to show which pair produced the
     * line.
     */
    private static final String TAG = "ConsumeUtils";
    /**
     * 测试时候，公开debug
     */
    private static boolean sDebug;

    /**
     * Maps each key to its start time in milliseconds. An entry exists only between a start and
     * the end that consumes it.
     */
    private static HashMap<String, Long> sTimeMap = new HashMap<>();


    //////////////////////////////////////////////////////////////////////
    // Start  考试模块耗时统计                                                                   //
    //////////////////////////////////////////////////////////////////////

    public static final String CORE_QTI_SHOW_QUIZ = "core_qti_show_quiz";
    public static final String CORE_SUBMIT_PAPER = "core_submit_paper";
    public static final String CORE_RESPONSE = "core_response";
    public static final String CORE_RESPONSE_OPERATE_DATA = "core_response_operate_data";
    public static final String CORE_RESPONSE_ON_CREATE = "core_response_on_create";
    public static final String CORE_ANALYSE = "core_analyse";
    ////////////////////////////////////////////////////////////////////////
    // Start  在线考试模块耗时统计                                            //
    ////////////////////////////////////////////////////////////////////////
    public static final String ONLINE_PREPARE = "online_prepare";
    public static final String ONLINE_PREPARE_ON_CREATE = "online_prepare_on_create";
    public static final String ONLINE_PREPARE_RESPONSE = "online_prepare_response";
    public static final String ONLINE_STANDARD_RESPONSE = "online_standard_response";
    public static final String ONLINE_RESULT = "online_result";
    public static final String ONLINE_SCORE = "online_score";
    public static final String ONLINE_HISTORY = "online_history";
    public static final String JSON_CONVERTER_FROM_BODY = "json_converter_from_body";

    public ConsumeUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * This flag affects only dStart and dEnd. If it is switched off between a dStart and its dEnd,
     * the start entry stays in the map until the key is started again or closed with iEnd.
     */
    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void iStart(String key) {
        startRecode(key);
    }

    public static void iEnd(String key) {
        endRecode(TAG + "/i", key);
    }

    public static void dStart(String key) {
        if (sDebug) {
            startRecode(key);
        }
    }

    public static void dEnd(String key) {
        if (sDebug) {
            endRecode(TAG + "/d", key);
        }
    }

    private static void startRecode(String key) {

        // A repeated start for the same key replaces the earlier time, so the end measures from
        // the latest start.
        if (sTimeMap.containsKey(key)) {
            sTimeMap.remove(key);
        }

        sTimeMap.put(key, System.currentTimeMillis());
    }

    private static void endRecode(String tag, String key) {

        Long recode = sTimeMap.get(key);
        // An end with no pending start, or a second end for the same key, logs a warning instead
        // of a time.
        if (recode == null) {
            ExpLog.w(tag, "key=" + key + " is no container");
        } else {
            long end = System.currentTimeMillis();
            // For example, a start at 1000 ms and an end at 1250 ms give time 250, which is logged
            // as consumeTime=250ms.
            long time = end - recode;
            ExpLog.i(tag, "key=" + key + "; consumeTime=" + time + "ms");
            // Removing the key makes any further end for it warn until the key is started again.
            sTimeMap.remove(key);
        }
    }
}
