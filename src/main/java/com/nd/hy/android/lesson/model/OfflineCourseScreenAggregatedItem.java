/*
 * Wraps one offline course screening together with a map describing the user's enrollment in it,
 * and reads typed values out of that map. Both getters fall back instead of failing when the map
 * is missing or holds a value of the wrong type, so the list adapter can call them for any row.
 */
package com.nd.hy.android.lesson.model;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

/**
 * 线下课场次列表对象聚合类（对 OfflineCourseScreenItem 的聚合）
 */
public class OfflineCourseScreenAggregatedItem {

    /**
     * Map keys for the numeric status and its display text; whoever builds the map must use these
     * same strings, and because they are private, only this class reads them.
     */
    private static final String KEY_ELENROLL_ENROLL_STATUS = "KEY_ELENROLL_ENROLL_STATUS";
    private static final String KEY_ELENROLL_ENROLL_STATUS_STRING = "KEY_ELENROLL_ENROLL_STATUS_STRING";

    /** 已经报名过 */
    public static final int STATUS_ALEADY_ENROLLED = 1;
    /** 可以报名 */
    public static final int STATUS_CAN_ENROLL = 2;

    /** 线下课详情对象 */
    private OfflineCourseScreenItem offlineCourseScreenItem;
    /** 课程的报名状况 */
    private Map<String, Object> enrollStatusMap;

    public OfflineCourseScreenAggregatedItem(OfflineCourseScreenItem offlineCourseScreenItem, Map<String, Object> enrollStatusMap) {
        this.offlineCourseScreenItem = offlineCourseScreenItem;
        this.enrollStatusMap = enrollStatusMap;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public OfflineCourseScreenItem getOfflineCourseScreenItem() {
        return offlineCourseScreenItem;
    }

    /** 获取报名状态字符串 **/
    public String getEnrollStatusString() {
        // Returns the mapped text only when it is a String; a null map, a missing key or a value
        // of another type all yield the localized unknown-status text.
        return enrollStatusMap == null ? AppContextUtil.getString(R.string.e_lesson_enroll_unknown_status) : (enrollStatusMap.get(KEY_ELENROLL_ENROLL_STATUS_STRING) instanceof String ? (String)enrollStatusMap.get(KEY_ELENROLL_ENROLL_STATUS_STRING) : AppContextUtil.getString(R.string.e_lesson_enroll_unknown_status));
    }

    /** 获取报名状态 */
    public int getEnrollStatus() {
        int status = -1;
        if(enrollStatusMap != null) {
            // The value must be a boxed Integer; for example, a Long 2 or the String "2" both
            // yield -1, as does a null map.
            status = enrollStatusMap.get(KEY_ELENROLL_ENROLL_STATUS) instanceof Integer ? (int)enrollStatusMap.get(KEY_ELENROLL_ENROLL_STATUS) : -1;
        }

        return status;
    }

    public void setOfflineCourseScreenItem(OfflineCourseScreenItem offlineCourseScreenItem) {
        this.offlineCourseScreenItem = offlineCourseScreenItem;
    }

    public void setEnrollStatusMap(Map<String, Object> enrollStatusMap) {
        this.enrollStatusMap = enrollStatusMap;
    }
}
