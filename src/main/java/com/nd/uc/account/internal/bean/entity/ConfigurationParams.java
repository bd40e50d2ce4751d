/*
 * Holds the settings an account SDK setup needs: account type, app id, Android Context, agreement
 * URL, base URL, a token-change listener, an error allowance with an interval, a sensitive-word
 * check function and a direct-boot flag. Each value is set and read through plain accessors with
 * no validation. An unset value stays null, false or 0, except the error count and interval, which
 * start at 10 and 300. No field carries @JsonProperty and setter detection is off, so Jackson
 * would bind none of them.
 */
package com.nd.uc.account.internal.bean.entity;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.interfaces.ITokenAdapter;

import rx.functions.Func2;

/**
 * UC SDK 配置参数
 */
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigurationParams {

    /**
     * 账号类型
     */
    private String mAccountType;

    /**
     * 应用 id
     */
    private String mAppId;

    /**
     * 安卓上下文
     */
    private Context mContext;

    /**
     * 协议文件URL
     */
    private String mAgreementUrl;

    /**
     * Token信息变更监听
     */
    private ITokenAdapter.OnTokenInfoChangedListener mOnTokenInfoChangedListener;

    /**
     * 允许出错次数
     */
    private int mAllowErrorCount = 10;

    /**
     * 间隔时间
     */
    private long mIntervalTime = 300L;

    /**
     * uc 基地址
     */
    private String mBaseUrl;

    /**
     * Function that takes two strings and returns a Boolean; it is only stored and handed back
     * here, and is null until set.
     */
    private Func2<String, String, Boolean> mOnCheckSensitiveWordFunc2;

    /**
     * False unless setDirectBoot(true) is called.
     */
    private boolean mDirectBoot;

    public ConfigurationParams() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getAccountType() {
        return mAccountType;
    }

    public void setAccountType(String accountType) {
        this.mAccountType = accountType;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.mBaseUrl = baseUrl;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    public String getAgreementUrl() {
        return mAgreementUrl;
    }

    /**
     * The parameter has a field-style name, but this.mAgreementUrl still targets the field, so the
     * assignment takes effect.
     */
    public void setAgreementUrl(String mAgreementUrl) {
        this.mAgreementUrl = mAgreementUrl;
    }

    public ITokenAdapter.OnTokenInfoChangedListener getOnTokenInfoChangedListener() {
        return mOnTokenInfoChangedListener;
    }

    public void setOnTokenInfoChangedListener(ITokenAdapter.OnTokenInfoChangedListener onTokenInfoChangedListener) {
        this.mOnTokenInfoChangedListener = onTokenInfoChangedListener;
    }

    public int getAllowErrorCount() {
        return mAllowErrorCount;
    }

    /**
     * Stored as given; nothing here rejects a zero or negative count.
     */
    public void setAllowErrorCount(int allowErrorCount) {
        this.mAllowErrorCount = allowErrorCount;
    }

    public long getIntervalTime() {
        return mIntervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.mIntervalTime = intervalTime;
    }

    public Func2<String, String, Boolean> getOnCheckSensitiveWordFunc2() {
        return mOnCheckSensitiveWordFunc2;
    }

    public void setOnCheckSensitiveWordFunc2(Func2<String, String, Boolean> onCheckSensitiveWordFunc2) {
        this.mOnCheckSensitiveWordFunc2 = onCheckSensitiveWordFunc2;
    }

    public boolean isDirectBoot() {
        return mDirectBoot;
    }

    public void setDirectBoot(boolean directBoot) {
        this.mDirectBoot = directBoot;
    }

}
