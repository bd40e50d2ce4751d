package com.nd.android.censorsdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of forbid settings ("items"), never a null list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ForbidSettingList implements Serializable {

    @JsonProperty("items")
    private List<ForbidSettingBean> forbidSettingBeanList = new ArrayList<>();

    public List<ForbidSettingBean> getForbidSettingBeanList() {
        return forbidSettingBeanList == null ? new ArrayList<ForbidSettingBean>() : forbidSettingBeanList;
    }

    public void setForbidSettingBeanList(List<ForbidSettingBean> forbidSettingBeanList) {
        this.forbidSettingBeanList = forbidSettingBeanList;
    }
}
