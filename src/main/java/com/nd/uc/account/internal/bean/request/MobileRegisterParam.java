/*
 * Builds a mobile-number registration request: mobile, password, SMS code, nickname, country code,
 * session id, organization code, node id, and auto-login and organization-login flags. Values go
 * in through setters, and Jackson reads them straight from the annotated fields, since getter and
 * setter visibility is NONE. Unknown properties are ignored on input.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE , setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class MobileRegisterParam {

    @JsonProperty("mobile")
    private String mMobile;

    @JsonProperty("password")
    private String mPassword;

    @JsonProperty("sms_code")
    private String mSmsCode;

    @JsonProperty("nick_name")
    private String mNickName;

    @JsonProperty("country_code")
    private String mCountryCode;

    @JsonProperty("session_id")
    private String mSessionId;

    /**
     * Primitive boolean defaulting to false, so auto_login is false in the body unless
     * setAutoLogin(true) was called.
     */
    @JsonProperty("auto_login")
    private boolean mAutoLogin;

    /**
     * Defaults to false like auto_login, and only setIsOrgLogin(true) turns it on.
     */
    @JsonProperty("is_org_login")
    private boolean mIsOrgLogin;

    @JsonProperty("org_code")
    private String mOrgCode;

    /**
     * Primitive long, so an unset node id is sent as 0.
     */
    @JsonProperty("node_id")
    private long mNodeId;

    public MobileRegisterParam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setMobile(String mobile) {
        this.mMobile = mobile;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public void setSmsCode(String smsCode) {
        this.mSmsCode = smsCode;
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    public void setCountryCode(String countryCode) {
        this.mCountryCode = countryCode;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.mAutoLogin = autoLogin;
    }

    public void setIsOrgLogin(boolean isOrgLogin) {
        this.mIsOrgLogin = isOrgLogin;
    }

    public void setOrgCode(String orgCode) {
        this.mOrgCode = orgCode;
    }

    public void setNodeId(long nodeId) {
        this.mNodeId = nodeId;
    }
}
