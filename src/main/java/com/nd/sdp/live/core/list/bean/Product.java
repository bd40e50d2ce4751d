package com.nd.sdp.live.core.list.bean;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One live product (watch type) of the server's product list (/api/broadcasts/product, and the
 * login response's "product"): its id, its name shown as the watch type, and its kind ("audio"
 * for the audio line).
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class Product {
    @JsonProperty("pid")
    public int pid;
    @JsonProperty("name")
    public String name;
    @JsonProperty("desc")
    public String desc;
}
