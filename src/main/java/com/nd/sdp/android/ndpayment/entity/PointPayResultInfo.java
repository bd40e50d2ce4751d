package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer to a point payment: whether the order got paid.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PointPayResultInfo {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
