package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/**
 * A category of a page with its entries.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageCategory implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("name")
    private String name;
    @JsonProperty("items")
    private List<PageCategoryItem> itemInfos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PageCategoryItem> getItemInfos() {
        return itemInfos;
    }

    public void setItemInfos(List<PageCategoryItem> itemInfos) {
        this.itemInfos = itemInfos;
    }

}
