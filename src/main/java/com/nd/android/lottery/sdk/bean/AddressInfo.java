package com.nd.android.lottery.sdk.bean;

import java.io.Serializable;

/**
 * Where a won prize is sent: the consignee, the mobile number and the full address.
 */
public class AddressInfo implements Serializable {

    private String consignee;
    private String mobile;
    private String fullAddress;

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }
}
