/*
 * Jackson wrapper whose JSON items array is read into a list of SchemaCategory; other properties
 * are ignored, and a missing items key leaves the list null.
 */
package com.nd.qrcode.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.qrcode.model.SchemaCategory;

import java.util.ArrayList;

/**
 * Schema 分类列表结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemsResult {
    @JsonProperty("items")
    private ArrayList<SchemaCategory> items;

    public ItemsResult() {
    }

    public ArrayList<SchemaCategory> getItems() {
        return items;
    }
}
