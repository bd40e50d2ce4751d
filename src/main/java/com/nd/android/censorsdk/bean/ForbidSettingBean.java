package com.nd.android.censorsdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One forbid setting of a scope: how texts with sensitive words are handled
 * ({@link com.nd.android.censorsdk.common.CensorSdkConfig} modes such as FORBID_HIGHLIGHT).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ForbidSettingBean implements Serializable {

    @JsonProperty("mode")
    private String mode;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
