package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** When an order was created and last changed. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BillNoDetailOrderItemTime implements Serializable {

    @JsonProperty("create_time")
    private String create_time;

    @JsonProperty("update_time")
    private String update_time;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
