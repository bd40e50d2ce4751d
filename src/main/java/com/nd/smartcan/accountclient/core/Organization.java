package com.nd.smartcan.accountclient.core;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An organization of the user center: id, code ("org_name") and extra information.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Organization implements Serializable {
    @JsonProperty("org_id")
    private long orgId;
    @JsonProperty("org_name")
    private String orgName;
    @JsonProperty("org_exinfo")
    private Map<String, Object> orgExinfo = new HashMap<String, Object>();
    private final Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Map<String, Object> getOrgExinfo() {
        return orgExinfo;
    }

    public void setOrgExinfo(Map<String, Object> orgExinfo) {
        this.orgExinfo = orgExinfo == null ? new HashMap<String, Object>() : orgExinfo;
    }

    /**
     * The nodes under the organization's root, a page at a time.
     */
    public List<OrgNode> getSubOrgNodes(int pageSize, int pageNo) throws DaoException {
        return UCDaoFactory.getInstance().newOrgNodeDao().list(orgId, 0L, pageSize, pageNo);
    }

    /**
     * The organization's nodes matching a keyword, a page at a time.
     */
    public List<OrgNode> searchOrgNodes(String keyword, int pageSize, int pageNo) throws DaoException {
        return UCDaoFactory.getInstance().newOrgNodeDao().search(keyword, orgId, 0L, pageSize, pageNo);
    }

    /**
     * The number of users in the organization.
     */
    @JsonIgnore
    public long getUserAmount() throws DaoException {
        return UCDaoFactory.getInstance().newOrganizationDao().getUserAmount(orgId);
    }

    /**
     * The number of nodes under the organization's root.
     */
    @JsonIgnore
    public long getSubNodeAmount() throws DaoException {
        return UCDaoFactory.getInstance().newOrganizationDao().getSubNodeAmount(orgId);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }
}
