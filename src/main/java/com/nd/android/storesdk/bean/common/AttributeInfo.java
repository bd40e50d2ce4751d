package com.nd.android.storesdk.bean.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * An attribute of a sku: its name and value (for example "Color", "Red").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttributeInfo implements Serializable {

    @JsonProperty("name")
    private String name;

    @JsonProperty("value")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
