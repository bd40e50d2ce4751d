/*
 * Collects the fields needed to create a remind and hands them to the created-remind list, which
 * checks them before it builds the request. The duration and expiry getters turn unset values (0
 * or below) into the default remind config values, or into fixed fallbacks when no config exists.
 * Receivers accumulate across setter calls and are read back as a copy.
 */
package com.nd.android.im.remind.sdk.domainModel.remindList;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindConfig;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建提醒对象参数配置类
 */
public class CreateRemindParam {

    private String mBizCode;                    //业务编号
    private String mBizOrderNo;                 //业务单号
    private long mSender;                       //发送人ID
    private long mRecver;                       //接收人ID
    private List<String> mModalities;           //提醒方式
    private String mTitle;                      //提醒对象标题
    private List<BaseAlarmContent> mContents;   //提醒内容列表
    private List<BaseRemindStrategy> mStrategies; //提醒策略列表
    /**
     * Starts empty rather than null, so the receiver check in the created-remind list can call
     * size() without a null test.
     */
    private List<String> mReceivers = new ArrayList<>();//接收人ID

    /**
     * 0 means unset; the getters replace any value at or below 0 with a default.
     */
    private int mExpired = 0;                   //设定过期时间
    private int mDuration = 0;                 //持续时间

    public CreateRemindParam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setBizCode(String pBizCode) {
        mBizCode = pBizCode;
    }

    public void setBizOrderNo(String pBizOrderNo) {
        mBizOrderNo = pBizOrderNo;
    }

    public void setSender(long pSender) {
        mSender = pSender;
    }

    public void setRecver(long pRecver) {
        mRecver = pRecver;
    }

    public void setModalities(List<String> pModalities) {
        mModalities = pModalities;
    }

    public void setTitle(String pTitle) {
        mTitle = pTitle;
    }

    public void setContents(List<BaseAlarmContent> pContents) {
        mContents = pContents;
    }

    public void setStrategies(List<BaseRemindStrategy> pStrategies) {
        mStrategies = pStrategies;
    }

    public int getExpired() {
        // For example, setExpired(0) or setExpired(-5) makes this return the config's default
        // expiry, or 15*60 = 900 when no default config is available, while setExpired(300)
        // returns 300.
        if (mExpired <= 0) {
            RemindConfig config = RemindManager.getInstance().getDefaultRemindConfig();
            return config != null ? config.getDefaultReminderExpired() : 15*60;
        } else {
            return mExpired;
        }
    }

    public void setExpired(int mExpired) {
        this.mExpired = mExpired;
    }

    public int getDuration() {
        // Follows the same rule as expiry, with a fallback of 15 when no default config exists.
        if (mDuration <= 0) {
            RemindConfig config = RemindManager.getInstance().getDefaultRemindConfig();
            return config != null ? config.getDefaultReminderDuration() : 15;
        } else {
            return mDuration;
        }
    }

    public void setDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public String getBizCode() {
        return mBizCode;
    }

    public String getBizOrderNo() {
        return mBizOrderNo;
    }

    public long getSender() {
        return mSender;
    }

    public long getRecver() {
        return mRecver;
    }

    public List<String> getModalities() {
        return mModalities;
    }

    public String getTitle() {
        return mTitle;
    }

    public List<BaseAlarmContent> getContents() {
        return mContents;
    }

    public List<BaseRemindStrategy> getStrategies() {
        return mStrategies;
    }

    /**
     * Appends instead of replacing, so two calls with [a] and then [b] leave [a, b]. A null list
     * is ignored and duplicates are kept.
     */
    public void setReceivers(List<String> pReceivers) {
        if (pReceivers != null) {
            mReceivers.addAll(pReceivers);
        }
    }

    /**
     * Returns a new list on each call, so a caller changing it does not alter this object's
     * receivers.
     */
    public List<String> getReceivers() {
        return new ArrayList<>(mReceivers);
    }

}
