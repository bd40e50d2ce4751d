/*
 * Gathers the fields of an account login request: login name and its type, password, session id,
 * identify code, account type, country code, organization code, an organization-login flag and a
 * node id. Callers build the object with the no-arg constructor and setters. Jackson then writes
 * the @JsonProperty-annotated fields as snake_case keys, ignoring getters and setters. Unknown
 * keys are dropped when reading.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE , setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginParam {

    /**
     * Held as a free-form String; this class does not check it against any fixed set of values.
     */
    @JsonProperty("login_name_type")
    private String mLoginNameType;

    @JsonProperty("login_name")
    private String mLoginName;

    @JsonProperty("password")
    private String mPassword;

    @JsonProperty("session_id")
    private String mSessionId;

    @JsonProperty("identify_code")
    private String mIdentifyCode;

    @JsonProperty("account_type")
    private String mAccountType;

    @JsonProperty("country_code")
    private String mCountryCode;

    @JsonProperty("org_code")
    private String mOrgCode;

    /**
     * Primitive boolean, so it serializes as false unless setIsOrgLogin(true) is called, even for
     * logins that never touch organizations.
     */
    @JsonProperty("is_org_login")
    private boolean mIsOrgLogin;

    /**
     * Defaults to 0 when no node id is set, because the field is a primitive long rather than a
     * nullable Long.
     */
    @JsonProperty("node_id")
    private long mNodeId;

    public LoginParam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setLoginNameType(String loginNameType) {
        this.mLoginNameType = loginNameType;
    }

    public void setLoginName(String loginName) {
        this.mLoginName = loginName;
    }

    public void setAccountType(String accountType) {
        this.mAccountType = accountType;
    }

    public void setCountryCode(String countryCode) {
        this.mCountryCode = countryCode;
    }

    public void setOrgCode(String orgCode) {
        this.mOrgCode = orgCode;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public void setIdentifyCode(String identifyCode) {
        this.mIdentifyCode = identifyCode;
    }

    public void setIsOrgLogin(boolean isOrgLogin) {
        this.mIsOrgLogin = isOrgLogin;
    }

    public void setNodeId(long nodeId) {
        this.mNodeId = nodeId;
    }
}
