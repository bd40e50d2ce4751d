package com.nd.social.trade.sdk.address.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A delivery address of the current user: consignee, mobile, the three area levels (province,
 * city, county) and the detail address.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Address implements Serializable {

    private String id;
    private String consignee;
    private String mobile;
    private String area_code1;
    private String area_code2;
    private String area_code3;
    private String area_name1;
    private String area_name2;
    private String area_name3;
    private String address;
    private boolean is_default;
    private String biz_type;
    private String country;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getArea_code1() {
        return area_code1;
    }

    public void setArea_code1(String area_code1) {
        this.area_code1 = area_code1;
    }

    public String getArea_code2() {
        return area_code2;
    }

    public void setArea_code2(String area_code2) {
        this.area_code2 = area_code2;
    }

    public String getArea_code3() {
        return area_code3;
    }

    public void setArea_code3(String area_code3) {
        this.area_code3 = area_code3;
    }

    public String getArea_name1() {
        return area_name1 == null ? "" : area_name1;
    }

    public void setArea_name1(String area_name1) {
        this.area_name1 = area_name1;
    }

    public String getArea_name2() {
        return area_name2 == null ? "" : area_name2;
    }

    public void setArea_name2(String area_name2) {
        this.area_name2 = area_name2;
    }

    public String getArea_name3() {
        return area_name3 == null ? "" : area_name3;
    }

    public void setArea_name3(String area_name3) {
        this.area_name3 = area_name3;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean getIs_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public String getBiz_type() {
        return biz_type;
    }

    public void setBiz_type(String biz_type) {
        this.biz_type = biz_type;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * @return the areas and the detail address as one line
     */
    public String getFullAddress() {
        return getArea_name1() + getArea_name2() + getArea_name3() + getAddress();
    }
}
