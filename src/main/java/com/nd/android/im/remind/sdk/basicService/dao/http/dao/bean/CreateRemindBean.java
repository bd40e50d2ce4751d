/*
 * Carries the body of a create-reminder request. Jackson writes the annotated fields under their
 * JSON names, including a biz_order_no key that the shared base bean lacks, and the accessors are
 * mostly marked ignored. It does not extend BaseRemindBean, so it has no timestamps, no priority
 * and no fallback from the single receiver to the list. Receivers are kept apart from callers'
 * lists: the getter returns a copy and the setter copies items in.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建备忘提醒
 */
public class CreateRemindBean {

    /**
     * Stays null until it is set. When reading JSON, Jackson builds it as a RemindExtBean.
     */
    @JsonProperty("ext")
    @JsonDeserialize(contentAs = RemindExtBean.class)
    private RemindExtBean mCreateRemindExtBean;

    @JsonProperty("biz")
    private String mBizCode = "";

    @JsonProperty("biz_order_no")
    private String mBizOrderNo = "";

    @JsonProperty("sender")
    private long mSender = 0;

    /**
     * Single receiver id, 0 when unset. Unlike the base bean, nothing here merges it into the
     * receivers list.
     */
    @JsonProperty("receiver")
    private long mReceiver = 0;

    /**
     * The methods here only refill this list and never reassign it, so getReceivers and
     * setReceivers can rely on it not being null.
     */
    @JsonProperty("receivers")
    @JsonDeserialize(contentAs = String.class)
    private List<String> mReceivers = new ArrayList<>();

    @JsonProperty("modality")
    @JsonDeserialize(contentAs = String.class)
    private List<String> mRemindType = new ArrayList<>();

    @JsonProperty("title")
    private String mTitle = "";

    @JsonProperty("content")
    private List<BaseAlarmContent> mContents = new ArrayList<>();

    @JsonProperty("strategy")
    private List<BaseRemindStrategy> mStrategies = new ArrayList<>();

    public CreateRemindBean() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @JsonIgnore
    public RemindExtBean getCreateRemindExtBean() {
        return mCreateRemindExtBean;
    }

    public void setCreateRemindExtBean(RemindExtBean createRemindExtBean) {
        mCreateRemindExtBean = createRemindExtBean;
    }

    @JsonIgnore
    public String getBizCode() {
        return mBizCode;
    }

    @JsonIgnore
    public void setBizCode(String pBizCode) {
        mBizCode = pBizCode;
    }

    @JsonIgnore
    public String getBizOrderNo() {
        return mBizOrderNo;
    }

    @JsonIgnore
    public void setBizOrderNo(String pBizOrderNo) {
        mBizOrderNo = pBizOrderNo;
    }

    @JsonIgnore
    public long getSender() {
        return mSender;
    }

    @JsonIgnore
    public void setSender(long pSender) {
        mSender = pSender;
    }

    @JsonIgnore
    public long getReceiver() {
        return mReceiver;
    }

    @JsonIgnore
    public void setReceiver(long pReceiver) {
        mReceiver = pReceiver;
    }

    /**
     * Unlike the base bean, this returns the live list, which is null after setRemindType(null).
     */
    @JsonIgnore
    public List<String> getRemindType() {
        return mRemindType;
    }

    @JsonIgnore
    public void setRemindType(List<String> pRemindType) {
        mRemindType = pRemindType;
    }

    @JsonIgnore
    public String getTitle() {
        return mTitle;
    }

    @JsonIgnore
    public void setTitle(String pTitle) {
        mTitle = pTitle;
    }

    @JsonIgnore
    public List<BaseAlarmContent> getContents() {
        return mContents;
    }

    @JsonIgnore
    public void setContents(List<BaseAlarmContent> pContents) {
        mContents = pContents;
    }

    @JsonIgnore
    public List<BaseRemindStrategy> getStrategies() {
        return mStrategies;
    }

    @JsonIgnore
    public void setStrategies(List<BaseRemindStrategy> pStrategies) {
        mStrategies = pStrategies;
    }

    /**
     * Returns a copy, so callers cannot change the request's receivers through the result.
     */
    public List<String> getReceivers() {
        return new ArrayList<>(mReceivers);
    }

    public void setReceivers(List<String> pReceivers) {
        // A null argument is ignored and the current receivers stay as they are.
        if (pReceivers == null) {
            return;
        }
        // Clearing before copying cannot lose the incoming items when they come from getReceivers,
        // because that getter hands out a separate copy and never this field.
        mReceivers.clear();
        mReceivers.addAll(pReceivers);
    }
}
