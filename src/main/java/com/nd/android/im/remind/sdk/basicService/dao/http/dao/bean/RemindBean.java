/*
 * Holds one reminder as received from the server, adding an id, a status, a business order number
 * and a next fire time to the shared fields. Unknown JSON keys are skipped. The next fire time is
 * stored as the server's string and converted to and from a long through TimeUtils on each access.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.im.common.utils.time.TimeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 从服务端接收到的，提醒bean对象
 */
@JsonAutoDetect
@JsonIgnoreProperties(ignoreUnknown = true)
public class RemindBean extends BaseRemindBean {

    @JsonProperty("reminder_id")
    protected String mRemindID = "";

    @JsonProperty("status")
    protected String mStatus = "";

    /**
     * Kept as raw text and may be null; the long accessors convert it on every call.
     */
    @JsonProperty("next_fire_time")
    protected String mNextFireTime;

    @JsonProperty("biz_order_no")
    protected String mBizOrderNo = "";

    public RemindBean() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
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
    public String getStatus() {
        return mStatus;
    }

    @JsonIgnore
    public void setStatus(String pStatus) {
        mStatus = pStatus;
    }

    @JsonIgnore
    public Long getNextFireTime() {
        // Null or empty text gives 0; any other text is parsed by TimeUtils.getTimeByString.
        return TextUtils.isEmpty(mNextFireTime) ? 0 : TimeUtils.getTimeByString(mNextFireTime);
    }

    @JsonIgnore
    public String getNextFireTimeString() {
        return mNextFireTime;
    }

    @JsonIgnore
    public void setNextFireTime(Long pNextFireTime) {
        // Stores the formatted string, so a later getNextFireTime parses it again, and
        // getNextFireTimeString returns this formatted text.
        mNextFireTime = TimeUtils.getTimeString(pNextFireTime);
    }

    @JsonIgnore
    public String getBizOrderNo() {
        return mBizOrderNo;
    }

    @JsonIgnore
    public void setBizOrderNo(String pBizOrderNo) {
        mBizOrderNo = pBizOrderNo;
    }
}
