package com.nd.sdp.android.ndpayment.entity;

/**
 * Request body holding encrypted, Base64-encoded data.
 */
public class CommonRsaData {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
