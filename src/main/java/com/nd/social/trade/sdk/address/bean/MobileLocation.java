package com.nd.social.trade.sdk.address.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * Where a mobile number is from (its operator and area).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MobileLocation implements Serializable {

    @JsonProperty("location")
    private String location;

    public String getLocation() {
        return location;
    }
}
