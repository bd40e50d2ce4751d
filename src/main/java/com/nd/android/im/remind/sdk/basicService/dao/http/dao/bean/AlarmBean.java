/*
 * Holds one reminder event as exchanged with the server, adding a reminder id, an event id and a
 * status to the shared remind fields. Jackson reads and writes the annotated fields by their JSON
 * names, and the accessors are marked ignored so they add no duplicate properties. Equality and
 * hashing rest only on the reminder and event ids.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * @Description: 备忘提醒event 数据bean对象
 */
public class AlarmBean extends BaseRemindBean {

    /**
     * Serialized as reminder_id, and one of the two keys compared by equals and hashCode.
     */
    @JsonProperty("reminder_id")
    protected String mRemindID = "";

    @JsonProperty("event_id")
    protected String mAlarmID = "";

    /**
     * Left out of equals and hashCode, so two beans that differ only in status count as equal.
     */
    @JsonProperty("status")
    protected String mStatus = "";

    public AlarmBean() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    @JsonIgnore
    public String getBizCode() {
        return mBizCode;
    }

    @Override
    @JsonIgnore
    public void setBizCode(String pBizCode) {
        mBizCode = pBizCode;
    }

    @JsonIgnore
    public String getRemindID() {
        return mRemindID;
    }

    @JsonIgnore
    public void setRemindID(String pRemindID) {
        mRemindID = pRemindID;
    }

    @JsonIgnore
    public String getAlarmID() {
        return mAlarmID;
    }

    @JsonIgnore
    public void setAlarmID(String pEventID) {
        mAlarmID = pEventID;
    }

    @JsonIgnore
    public String getStatus() {
        return mStatus;
    }

    @JsonIgnore
    public void setStatus(String pStatus) {
        mStatus = pStatus;
    }

    /**
     * Requires the exact same runtime class, so an instance of a subclass never equals an
     * AlarmBean. A null id on both sides counts as a match.
     */
    @Override
    public boolean equals(Object pO) {
        if (this == pO) {
            return true;
        }
        if (pO == null || getClass() != pO.getClass()) {
            return false;
        }

        AlarmBean alarmBean = (AlarmBean) pO;

        if (mRemindID != null ? !mRemindID.equals(alarmBean.mRemindID) : alarmBean.mRemindID != null) {
            return false;
        }
        return mAlarmID != null ? mAlarmID.equals(alarmBean.mAlarmID) : alarmBean.mAlarmID == null;

    }

    @Override
    public int hashCode() {
        // Mirrors equals. For example, a null reminder id with an event id whose hash is h gives
        // 31*0+h = h.
        int result = mRemindID != null ? mRemindID.hashCode() : 0;
        result = 31 * result + (mAlarmID != null ? mAlarmID.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "{" +
                "mRemindID='" + mRemindID +
                ", mAlarmID='" + mAlarmID +
                ", mStatus='" + mStatus +
                "}";
    }
}
