/*
 * Holds the delivery details for a won prize: the address, the express company, the tracking
 * number and a remark. Jackson binds each field to a snake_case JSON key through @JsonProperty,
 * and the class is Serializable so it can be passed as a serialized object.
 */
package com.nd.android.lottery.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 快递信息
 */
public class DeliveryInfo implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 2902689185828274320L;

    @JsonProperty("address_info")
    private AddressInfo addressInfo;

    @JsonProperty("express_comp")
    private String expressComp;

    @JsonProperty("express_num")
    private String expressNum;

    /**
     * The JSON key is "delivery_remark" although the field and its accessors use the expressRemark
     * name.
     */
    @JsonProperty("delivery_remark")
    private String expressRemark;

    public DeliveryInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    // ============================================= getter , setter =====================================================

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getExpressComp() {
        return expressComp;
    }

    public void setExpressComp(String expressComp) {
        this.expressComp = expressComp;
    }

    public String getExpressNum() {
        return expressNum;
    }

    public void setExpressNum(String expressNum) {
        this.expressNum = expressNum;
    }

    public String getExpressRemark() {
        return expressRemark;
    }

    public void setExpressRemark(String expressRemark) {
        this.expressRemark = expressRemark;
    }
}
