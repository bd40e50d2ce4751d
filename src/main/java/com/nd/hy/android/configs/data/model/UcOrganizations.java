package com.nd.hy.android.configs.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The projects of an organisation.
 */
public class UcOrganizations implements Serializable {

    @SerializedName("items")
    private List<UcOrganizationItem> items;

    public UcOrganizations() {
    }

    public List<UcOrganizationItem> getItems() {
        return items;
    }

    public void setItems(List<UcOrganizationItem> items) {
        this.items = items;
    }
}
