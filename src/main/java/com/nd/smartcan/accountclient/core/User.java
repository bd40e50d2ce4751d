package com.nd.smartcan.accountclient.core;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A user of the user center as the server describes it ("user_id", "nick_name", ...), with the
 * organization's extra information ("org_exinfo": real name, org, node ...) and the realms' extra
 * information ("realm_exinfo"). Unknown fields are kept in the additional properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Serializable {
    @JsonProperty("user_id")
    private long uid;
    @JsonProperty("user_name")
    private String userName;
    @JsonProperty("nick_name")
    private String nickName;
    @JsonProperty("nick_name_short")
    private String nickNameShort;
    @JsonProperty("nick_name_full")
    private String nickNameFull;
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("email")
    private String email;
    @JsonProperty("isbind_mobile")
    private int isbindMobile;
    @JsonProperty("isbind_email")
    private int isbindEmail;
    @JsonProperty("org_exinfo")
    private Map<String, Object> orgExInfo = new HashMap<String, Object>();
    @JsonProperty("realm_exinfo")
    private Map<String, Object> realmExInfo = new HashMap<String, Object>();
    @JsonIgnore
    private boolean hasDetail;
    @JsonIgnore
    private final Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public User() {
    }

    public User(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickNameShort() {
        return nickNameShort;
    }

    public void setNickNameShort(String nickNameShort) {
        this.nickNameShort = nickNameShort;
    }

    public String getNickNameFull() {
        return nickNameFull;
    }

    public void setNickNameFull(String nickNameFull) {
        this.nickNameFull = nickNameFull;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 1 when a mobile is bound.
     */
    public int getIsbindMobile() {
        return isbindMobile;
    }

    public void setIsbindMobile(int isbindMobile) {
        this.isbindMobile = isbindMobile;
    }

    /**
     * 1 when an email is bound.
     */
    public int getIsbindEmail() {
        return isbindEmail;
    }

    public void setIsbindEmail(int isbindEmail) {
        this.isbindEmail = isbindEmail;
    }

    public Map<String, Object> getOrgExInfo() {
        return orgExInfo;
    }

    public void setOrgExInfo(Map<String, Object> orgExInfo) {
        this.orgExInfo = orgExInfo == null ? new HashMap<String, Object>() : orgExInfo;
    }

    public Map<String, Object> getRealmExInfo() {
        return realmExInfo;
    }

    /**
     * Same as {@link #getRealmExInfo()}.
     */
    @JsonIgnore
    public Map<String, Object> getRealmExinfo() {
        return realmExInfo;
    }

    public void setRealmExInfo(Map<String, Object> realmExInfo) {
        this.realmExInfo = realmExInfo == null ? new HashMap<String, Object>() : realmExInfo;
    }

    /**
     * The user's organization, from the org extra information; null when there is none.
     */
    @JsonIgnore
    public Organization getOrganization() throws DaoException {
        Object orgId = orgExInfo.get("org_id");
        if (orgId == null) {
            return null;
        }
        Organization organization = new Organization();
        try {
            organization.setOrgId(Long.parseLong(String.valueOf(orgId)));
        } catch (NumberFormatException e) {
            return null;
        }
        Object orgName = orgExInfo.get("org_name");
        organization.setOrgName(orgName == null ? null : String.valueOf(orgName));
        organization.getOrgExinfo().putAll(orgExInfo);
        return organization;
    }

    /**
     * The nick name the user center shows: the nick name, else the org real name.
     */
    @JsonIgnore
    public String getUcNickName() {
        if (nickName != null && !nickName.isEmpty()) {
            return nickName;
        }
        Object realName = orgExInfo.get("real_name");
        return realName == null ? null : String.valueOf(realName);
    }

    /**
     * True when this user was read with its details (not only from a list).
     */
    @JsonIgnore
    public boolean isHasDetail() {
        return hasDetail;
    }

    @JsonIgnore
    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }

    /**
     * The platform the user registered from ("source_plat"), or null.
     */
    @JsonIgnore
    public String getSourcePlat() {
        Object value = additionalProperties.get("source_plat");
        return value == null ? null : value.toString();
    }

    /**
     * The user's node in the organization, from the org extra information.
     */
    @JsonIgnore
    public OrgNode getOrgNode() throws DaoException {
        OrgNode node = new OrgNode();
        node.setOrgId(longOf(orgExInfo.get("org_id")));
        node.setNodeId(longOf(orgExInfo.get("node_id")));
        Object name = orgExInfo.get("node_name");
        node.setNodeName(name == null ? null : name.toString());
        return node;
    }

    private static long longOf(Object value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * The user's avatar address at a size.
     */
    @JsonIgnore
    public String getAvatar(String realm, int size) {
        return com.nd.smartcan.accountclient.UCManager.getInstance().getAvatarWithUid(uid, realm, size);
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
