package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** Whether the user holds a coin certificate that can be used on a course or chapter. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UsableCoinCertificateStatus {

    @JsonProperty("has_usable_coin_cert")
    private boolean hasUsableCoinCert;

    public boolean isHasUsableCoinCert() {
        return hasUsableCoinCert;
    }
}
