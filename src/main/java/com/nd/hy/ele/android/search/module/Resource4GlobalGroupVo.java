package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;

/**
 * A group of search results (a resource kind) with the unit types it holds; its name is the
 * tab's title ("all" is the tab of every group, titled All).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Resource4GlobalGroupVo {

    @JsonProperty("group_name")
    private String groupName;
    @JsonProperty("unit_type")
    private ArrayList<String> unitType;

    public Resource4GlobalGroupVo() {
    }

    public Resource4GlobalGroupVo(String groupName) {
        this.groupName = groupName;
        this.unitType = new ArrayList<>();
    }

    public String getGroupName() {
        return groupName;
    }

    public ArrayList<String> getUnitType() {
        return unitType;
    }

    @Override
    public String toString() {
        return "all".equals(groupName) ? AppContextUtil.getContext().getString(R.string.ele_mysearch_unit_type_all) : groupName;
    }
}
