package com.nd.android.im.remind.sdk.basicService.data.strategy;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.serializer.ServerTimeDeserializer;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.serializer.ServerTimeSerializer;

/**
 * A remind at a time: from the start time, once or repeated by the cron expression until the end
 * time (0: no end).
 */
public class RemindStrategyTime extends BaseRemindStrategy {

    @JsonProperty("cron_expression")
    private String mCronExpression;

    @JsonProperty("is_cyclic")
    private int mIsCyclic;

    @JsonProperty("start_time")
    @JsonDeserialize(using = ServerTimeDeserializer.class)
    @JsonSerialize(using = ServerTimeSerializer.class)
    private long mStartTime;

    @JsonProperty("end_time")
    @JsonDeserialize(using = ServerTimeDeserializer.class)
    @JsonSerialize(using = ServerTimeSerializer.class)
    private long mEndTime;

    @JsonProperty("custom")
    private int mCustom;

    public RemindStrategyTime() {
        super("time");
    }

    @JsonIgnore
    public String getCronExpression() {
        return mCronExpression;
    }

    @JsonIgnore
    public void setCronExpression(String pCronExpression) {
        mCronExpression = pCronExpression;
    }

    /**
     * @return 1 when the remind repeats, 0 otherwise
     */
    @JsonIgnore
    public int getIsCyclic() {
        return mIsCyclic;
    }

    @JsonIgnore
    public void setIsCyclic(int pIsCyclic) {
        mIsCyclic = pIsCyclic;
    }

    @JsonIgnore
    public long getStartTime() {
        return mStartTime;
    }

    @JsonIgnore
    public void setStartTime(long pStartTime) {
        mStartTime = pStartTime;
    }

    @JsonIgnore
    public long getEndTime() {
        return mEndTime;
    }

    @JsonIgnore
    public void setEndTime(long pEndTime) {
        mEndTime = pEndTime;
    }

    /**
     * @return 1 when the user made the cycle himself (not one of the offered ones)
     */
    @JsonIgnore
    public int getCustom() {
        return mCustom;
    }

    @JsonIgnore
    public void setCustom(int pCustom) {
        mCustom = pCustom;
    }
}
