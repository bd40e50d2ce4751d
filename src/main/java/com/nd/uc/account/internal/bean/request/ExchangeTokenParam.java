/*
 * Describes a token exchange request: identify code, session id, account id, user id, password and
 * an exchange type. Callers set the values through setters, and Jackson serializes the annotated
 * fields directly, with getter and setter detection turned off. Unknown keys are ignored on
 * deserialization. String fields never set remain null.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE , setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExchangeTokenParam {

    @JsonProperty("identify_code")
    private String mIdentifyCode;

    @JsonProperty("session_id")
    private String mSessionId;

    @JsonProperty("account_id")
    private String mAccountId;

    @JsonProperty("user_id")
    private String mUserId;

    @JsonProperty("password")
    private String mPassword;

    /**
     * Primitive int with no default assigned, so it is 0 until setExchangeType is called; the
     * meaning of each value is not defined in this class.
     */
    @JsonProperty("exchange_type")
    private int mExchangeType;

    public ExchangeTokenParam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setExchangeType(int exchangeType) {
        this.mExchangeType = exchangeType;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public void setAccountId(String accountId) {
        this.mAccountId = accountId;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public void setIdentifyCode(String identifyCode) {
        this.mIdentifyCode = identifyCode;
    }
}
