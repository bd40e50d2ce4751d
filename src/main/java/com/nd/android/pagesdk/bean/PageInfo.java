package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/**
 * A page of the page service (e.g. the square page): its name and its categories of entries.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("name")
    private String name;
    @JsonProperty("categories")
    private List<PageCategory> categories;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PageCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<PageCategory> categories) {
        this.categories = categories;
    }

}
