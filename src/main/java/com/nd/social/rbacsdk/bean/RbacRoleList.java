package com.nd.social.rbacsdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The current user's roles ("items").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RbacRoleList implements Serializable {

    @JsonProperty("items")
    private List<RbacRoleInfo> roleList;

    public List<RbacRoleInfo> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<RbacRoleInfo> roleList) {
        this.roleList = roleList;
    }
}
