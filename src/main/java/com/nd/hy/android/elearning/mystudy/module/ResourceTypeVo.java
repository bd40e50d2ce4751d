package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A resource type of the study list: its id, title, group name, whether it shows and its unit business types (kept for the list filter).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceTypeVo implements Serializable {

    @JsonProperty("id")
    private int id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("group_name")
    private String groupName;
    @JsonProperty("display")
    private boolean display;
    @JsonProperty("unit_business_types")
    private List<UnitBusinessTypesItem> unitBusinessTypes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean getDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public List<UnitBusinessTypesItem> getUnitBusinessTypes() {
        return unitBusinessTypes;
    }

    public void setUnitBusinessTypes(List<UnitBusinessTypesItem> unitBusinessTypes) {
        this.unitBusinessTypes = unitBusinessTypes;
    }
}
