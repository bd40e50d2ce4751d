/*
 * Carries the server's answer to whether the current account still uses its initial password;
 * Jackson fills the single annotated field directly and ignores any other keys in the body.
 */
package com.nd.uc.account.internal.bean.response.account;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Function: 判断当前账号是否为初始密码Response
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckInitialPasswordResponse {

    /**
     * Defaults to false when is_initial_password is missing, so a caller cannot tell an absent key
     * from a real false.
     */
    @JsonProperty("is_initial_password")
    private boolean mIsInitialPassword;

    public CheckInitialPasswordResponse() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取 is_initial_password 字段值
     */
    public boolean isInitialPassword() {
        return mIsInitialPassword;
    }
}
