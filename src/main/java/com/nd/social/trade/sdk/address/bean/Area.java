package com.nd.social.trade.sdk.address.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One area (province, city or county) of the area tree.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Area implements Serializable {

    private String id;
    private String name;
    private String parent_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    @Override
    public String toString() {
        return name;
    }
}
