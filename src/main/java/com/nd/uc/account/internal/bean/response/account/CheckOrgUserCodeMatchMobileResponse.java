/*
 * Carries whether an employee credential and a mobile number match, as the server's is_bind flag;
 * Jackson sets the annotated field directly and drops unrecognised keys.
 */
package com.nd.uc.account.internal.bean.response.account;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Function: 验证员工凭证 和 手机号是否匹配信息
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckOrgUserCodeMatchMobileResponse {

    /**
     * False both when the server says false and when the key is absent.
     */
    @JsonProperty("is_bind")
    private boolean mIsBind;

    public CheckOrgUserCodeMatchMobileResponse() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public boolean isBind() {
        return mIsBind;
    }
}
