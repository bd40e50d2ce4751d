/*
 * Holds an SMS-code login request: country code, mobile number, SMS code and session id. Each
 * value is set through its setter, and Jackson serializes only the @JsonProperty fields, because
 * getter and setter detection is NONE. Unknown keys are ignored on read, and unset fields stay
 * null.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE , setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SmsLoginParam {
    @JsonProperty("country_code")
    private String mCountryCode;

    @JsonProperty("mobile")
    private String mMobile;

    @JsonProperty("sms_code")
    private String mSmsCode;

    /**
     * Serialized under session_id, the same key used by the other login and registration request
     * classes.
     */
    @JsonProperty("session_id")
    private String mSessionId;

    public SmsLoginParam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setCountryCode(String countryCode) {
        this.mCountryCode = countryCode;
    }

    public void setMobile(String mobile) {
        this.mMobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.mSmsCode = smsCode;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }
}
