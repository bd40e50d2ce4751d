/*
 * Carries a third-party platform login request: platform type, open id, platform app id, access
 * token, session id, an auto-register flag, a code and a host. Callers fill it through setters,
 * and Jackson writes the annotated fields under their snake_case keys, ignoring getters and
 * setters. Unknown keys are ignored when reading.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE , setterVisibility =
        JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ThirdLoginParam {

    @JsonProperty("third_plat_type")
    private String mThirdPlatType;

    @JsonProperty("open_id")
    private String mOpenId;

    @JsonProperty("third_plat_app_id")
    private String mThirdPlatAppId;

    @JsonProperty("third_access_token")
    private String mThirdAccessToken;

    @JsonProperty("session_id")
    private String mSessionId;

    /**
     * Primitive boolean, so it is written as false unless setAutoRegister(true) is called.
     */
    @JsonProperty("auto_register")
    private boolean mAutoRegister;

    /**
     * The JSON key is code, which is separate from third_access_token; both can be set on the same
     * request.
     */
    @JsonProperty("code")
    private String mCode;

    @JsonProperty("host")
    private String mHost;

    public ThirdLoginParam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setThirdPlatAppId(String thirdPlatAppId) {
        this.mThirdPlatAppId = thirdPlatAppId;
    }

    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }

    public void setThirdPlatType(String thirdPlatType) {
        this.mThirdPlatType = thirdPlatType;
    }

    public void setThirdAccessToken(String thirdAccessToken) {
        this.mThirdAccessToken = thirdAccessToken;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public void setAutoRegister(boolean autoRegister) {
        this.mAutoRegister = autoRegister;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    public void setHost(String host) {
        this.mHost = host;
    }
}
