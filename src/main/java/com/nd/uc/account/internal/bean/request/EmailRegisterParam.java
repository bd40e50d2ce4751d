/*
 * Carries an email registration request: email, email code, password, nickname, session id,
 * language, organization code and node id, plus auto-login and organization-login flags. Callers
 * set each value through its setter, and Jackson writes the fields under their snake_case
 * @JsonProperty keys. Getter and setter detection is disabled, so the annotated fields alone
 * define the JSON. Unknown keys are skipped when reading.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE , setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmailRegisterParam {

    /**
     * Primitive int, so a request built without calling setEmailVerificationMode carries 0 rather
     * than null.
     */
    @JsonProperty("email_verification_mode")
    private int mEmailVerificationMode;

    @JsonProperty("email")
    private String mEmail;

    @JsonProperty("email_code")
    private String mEmailCode;

    @JsonProperty("password")
    private String mPassword;

    @JsonProperty("nick_name")
    private String mNickName;

    @JsonProperty("session_id")
    private String mSessionId;

    /**
     * Primitive boolean, so it defaults to false and is written as false unless setAutoLogin(true)
     * was called.
     */
    @JsonProperty("auto_login")
    private boolean mAutoLogin;

    /**
     * Also defaults to false; a plain email registration leaves it false, and only
     * setIsOrgLogin(true) sets the organization-login flag.
     */
    @JsonProperty("is_org_login")
    private boolean mIsOrgLogin;

    @JsonProperty("lang")
    private String mLang;

    @JsonProperty("org_code")
    private String mOrgCode;

    /**
     * Primitive long, so an unset node id is 0, not absent; a 0 here cannot be told apart from a
     * node id that was never supplied.
     */
    @JsonProperty("node_id")
    private long mNodeId;

    public EmailRegisterParam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setEmailVerificationMode(int emailVerificationMode) {
        this.mEmailVerificationMode = emailVerificationMode;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public void setEmailCode(String emailCode) {
        this.mEmailCode = emailCode;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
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

    public void setLang(String lang) {
        this.mLang = lang;
    }

    public void setOrgCode(String orgCode) {
        this.mOrgCode = orgCode;
    }

    public void setNodeId(long nodeId) {
        this.mNodeId = nodeId;
    }
}
