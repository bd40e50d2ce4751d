/*
 * Wraps one room's detail with an untyped map holding its enrollment status. The two getters read
 * fixed keys from that map and fall back safely when the map is null or a value has the wrong
 * type.
 */
package com.nd.ele.android.exp.period.vp.model;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.data.model.period.OfflineExamRoomDetail;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

/**
 * 考试房间信息聚合
 */

public class OfflineExamRoomAggregatedItem {

    /**
     * Map key for the display text of the enrollment status.
     */
    private static final String KEY_ELENROLL_ENROLL_STATUS_STRING = "KEY_ELENROLL_ENROLL_STATUS_STRING";
    /**
     * Map key for the numeric enrollment status, compared against the STATUS_ constants.
     */
    private static final String KEY_ELENROLL_ENROLL_STATUS = "KEY_ELENROLL_ENROLL_STATUS";
    public static final int STATUS_CAN_ENROLL = 2; // 可以报名
    public static final int STATUS_ALEADY_ENROLLED = 1; // 已报名

    private OfflineExamRoomDetail mOfflineExamRoomDetail;
    private Map<String, Object> enrollStatusMap;

    public OfflineExamRoomAggregatedItem(OfflineExamRoomDetail roomDetail, Map<String, Object> enrollStatusMap) {
        this.mOfflineExamRoomDetail = roomDetail;
        this.enrollStatusMap = enrollStatusMap;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public OfflineExamRoomDetail getOfflineExamRoomDetail() {
        return mOfflineExamRoomDetail;
    }

    /**
     * Falls back to the localized unknown-status string when the map is null, the key is absent,
     * or the value is not a String.
     */
    public String getEnrollStatusString() {
        if (enrollStatusMap == null) {
            return AppContextUtil.getString(R.string.ele_exp_ped_enroll_unknown_status);
        }

        Object object = enrollStatusMap.get(KEY_ELENROLL_ENROLL_STATUS_STRING);
        if (object instanceof String) {
            return (String)object;
        }

        return AppContextUtil.getString(R.string.ele_exp_ped_enroll_unknown_status);
    }

    /**
     * Returns -1 when the map is null, the key is absent, or the value is not an Integer. For
     * example, a Long value of 2 fails the instanceof check and gives -1, not STATUS_CAN_ENROLL.
     */
    public int getEnrollStatus(){
        if (enrollStatusMap == null) {
            return -1;
        }
        Object object = enrollStatusMap.get(KEY_ELENROLL_ENROLL_STATUS);
        if (object instanceof Integer) {
            return (Integer)object;
        }

        return -1;
    }

    public void setOfflineExamRoomDetail(OfflineExamRoomDetail offlineExamRoomDetail) {
        this.mOfflineExamRoomDetail = offlineExamRoomDetail;
    }

    public void setEnrollStatusMap(Map<String, Object> enrollStatusMap) {
        this.enrollStatusMap = enrollStatusMap;
    }
}
