package com.nd.android.storesdk.bean.address;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A delivery address of the store's orders: id, consignee, mobile, the area names and the
 * street address.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiptAddressInfo implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("consignee")
    private String consignee;

    @JsonProperty("mobile")
    private String mobile;

    @JsonProperty("country_name")
    private String countryName;

    @JsonProperty("province_name")
    private String provinceName;

    @JsonProperty("city_name")
    private String cityName;

    @JsonProperty("county_name")
    private String countyName;

    @JsonProperty("address")
    private String address;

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

    public String getCountryName() {
        return countryName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
