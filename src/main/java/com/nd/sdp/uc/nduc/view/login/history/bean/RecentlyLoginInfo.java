/*
 * Holds the account, account type, organization, mobile region, user id, login type, platform,
 * nickname and org user code for one login as a mutable bean. Jackson maps it to and from
 * snake_case JSON keys, and it can also travel through Java serialization. Only the annotated
 * fields take part in the JSON, so the getters and setters are plain accessors and do not affect
 * the key names.
 */
package com.nd.sdp.uc.nduc.view.login.history.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecentlyLoginInfo implements Serializable{
    @JsonProperty("account")
    private String mAccount;

    @JsonProperty("account_type")
    private String mAccountType;

    @JsonProperty("org_name")
    private String mOrgName;

    /**
     * This is a primitive long, so an absent "org_id" key leaves 0 rather than null; the user_id
     * and login_type fields behave the same way.
     */
    @JsonProperty("org_id")
    private long mOrgId;

    @JsonProperty("org_code")
    private String mOrgCode;

    @JsonProperty("mobile_region")
    private String mMobileRegion;

    @JsonProperty("user_id")
    private long mUserId;

    /**
     * The JSON key "login_type" fills this field, and the int is kept as given with no range
     * check.
     */
    @JsonProperty("login_type")
    private int mLoginNameType;

    @JsonProperty("platform")
    private String mPlatform;

    @JsonProperty("nick_name")
    private String mNickName;

    @JsonProperty("org_user_code")
    private String mOrgUserCode;

    public RecentlyLoginInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getAccount() {
        return mAccount;
    }

    public void setAccount(String account) {
        mAccount = account;
    }

    public String getAccountType() {
        return mAccountType;
    }

    public void setAccountType(String accountType) {
        mAccountType = accountType;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public void setOrgName(String orgName) {
        mOrgName = orgName;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public void setOrgId(long orgId) {
        mOrgId = orgId;
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public void setOrgCode(String orgCode) {
        mOrgCode = orgCode;
    }

    public String getMobileRegion() {
        return mMobileRegion;
    }

    public void setMobileRegion(String mobileRegion) {
        mMobileRegion = mobileRegion;
    }

    public long getUserId() {
        return mUserId;
    }

    public void setUserId(long userId) {
        mUserId = userId;
    }

    public int getLoginNameType() {
        return mLoginNameType;
    }

    public void setLoginNameType(int loginNameType) {
        mLoginNameType = loginNameType;
    }

    public String getPlatform() {
        return mPlatform;
    }

    /**
     * The parameter shadows the field, so this. is needed; without it the assignment would only
     * overwrite the parameter.
     */
    public void setPlatform(String mPlatform) {
        this.mPlatform = mPlatform;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    public String getOrgUserCode() {
        return mOrgUserCode;
    }

    public void setOrgUserCode(String mOrgUserCode) {
        this.mOrgUserCode = mOrgUserCode;
    }
}
