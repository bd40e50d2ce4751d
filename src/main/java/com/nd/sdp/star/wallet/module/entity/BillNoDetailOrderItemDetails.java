package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** One detail block of an order; type "2" holds the withdrawal's progress steps as JSON. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BillNoDetailOrderItemDetails implements Serializable {

    @JsonProperty("type")
    private String type;

    @JsonProperty("detail_data")
    private String detail_data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetail_data() {
        return detail_data;
    }

    public void setDetail_data(String detail_data) {
        this.detail_data = detail_data;
    }
}
