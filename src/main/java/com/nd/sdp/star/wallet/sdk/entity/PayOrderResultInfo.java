package com.nd.sdp.star.wallet.sdk.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** Whether an e-money payment went through. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayOrderResultInfo implements Serializable {

    @JsonProperty("result")
    private boolean result;

    @JsonProperty("message")
    private String message;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
