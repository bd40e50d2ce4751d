/*
 * Mutable holder for the access_token, mac and nonce values. Jackson reads and writes them through
 * the annotated fields because getter and setter detection is off. The public accessors therefore
 * serve Java callers only and have no effect on the JSON key names.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class MacContent{

    @JsonProperty("access_token")
    private String mAccessToken;

    @JsonProperty("mac")
    private String mMac;

    @JsonProperty("nonce")
    private String mNonce;

    /**
     * Jackson requires this no-argument constructor. All three values start out null.
     */
    public MacContent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getMac() {
        return mMac;
    }

    public void setMac(String mac) {
        mMac = mac;
    }

    public String getNonce() {
        return mNonce;
    }

    public void setNonce(String nonce) {
        mNonce = nonce;
    }
}
