package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** The check before a forgotten payment password is set again: the user and the SMS code. */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ModuleWalletFindPaymentPasswordCheckParam implements Serializable {

    @JsonProperty("uid")
    private final String uid;
    @JsonProperty("code")
    private final String code;
    @JsonProperty("password")
    private final String password;

    public ModuleWalletFindPaymentPasswordCheckParam(String uid, String code, String password) {
        this.uid = uid;
        this.code = code;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public String getCode() {
        return code;
    }

    public String getPassword() {
        return password;
    }
}
