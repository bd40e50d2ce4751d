package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A pay voucher of the wallet server: error code ("0" when the voucher is good), message and the
 * charge the pay SDK carries out. Written as JSON it is the pay SDK's charge data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CashPayParam {

    @JsonProperty("ErrorCode")
    private String errorCode;

    @JsonProperty("Msg")
    private String msg;

    @JsonProperty("ChargeInfo")
    private CashPayparamDetail data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CashPayparamDetail getData() {
        return data;
    }

    public void setData(CashPayparamDetail data) {
        this.data = data;
    }
}
