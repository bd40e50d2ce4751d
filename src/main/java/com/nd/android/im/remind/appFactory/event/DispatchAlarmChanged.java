/*
 * Holds one alarm-change message, which Jackson fills from JSON. The keys biz, reminder_id,
 * event_id and status map to the four fields. A key missing from the JSON leaves its field at the
 * initial value set here.
 */
package com.nd.android.im.remind.appFactory.event;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 接收到的提醒事件数据
 *
 */
public class DispatchAlarmChanged {
    /**
     * ReceiveEvent_UpdateAlarm uses this code to look up the IAlarmBusiness whose lists get
     * updated.
     */
    @JsonProperty("biz")
    protected String mBizCode = "";
    @JsonProperty("reminder_id")
    protected String mRemindID = "";
    /**
     * The alarm id passed to the received and created alarm lists when a change arrives.
     */
    @JsonProperty("event_id")
    protected String mAlarmID = "";
    @JsonProperty("status")
    protected String mStatus = "";

    public DispatchAlarmChanged() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getBizCode() {
        return mBizCode;
    }

    public void setBizCode(final String pBizCode) {
        this.mBizCode = pBizCode;
    }

    public String getRemindID() {
        return mRemindID;
    }

    public void setRemindID(final String pRemindID) {
        this.mRemindID = pRemindID;
    }

    public String getAlarmID() {
        return mAlarmID;
    }

    public void setAlarmID(final String pAlarmID) {
        this.mAlarmID = pAlarmID;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(final String pStatus) {
        this.mStatus = pStatus;
    }
}
