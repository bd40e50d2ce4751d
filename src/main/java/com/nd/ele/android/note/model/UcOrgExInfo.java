/*
 * Holds a user's organization extension info from a user-center response. This includes the short,
 * plain and full real names, the organization and node with their ids, and the staff or student
 * number. Jackson maps each field to its snake_case key. It is Serializable, so it can travel
 * inside other serialized objects. There is no logic beyond getters and setters. When a key is
 * missing from the JSON, its String stays null and its long id stays 0.
 */
package com.nd.ele.android.note.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 扩展信息
 */
public class UcOrgExInfo implements Serializable {

    /**
     * The short form of the real name; real_name and real_name_full below are separate keys with
     * their own values.
     */
    @JsonProperty(value="real_name_short")
    private String realNameShort;

    @JsonProperty(value="real_name")
    private String realName;
    /**
     * 节点id
     */
    @JsonProperty(value="node_id")
    private long nodeId;

    /**
     * 节点名称
     */
    @JsonProperty(value="node_name")
    private String nodeName;

    /**
     * 机构名称
     */
    @JsonProperty(value="org_name")
    private String orgName;

    /**
     * 机构id
     */
    @JsonProperty(value="org_id")
    private long orgId;

    /**
     * 真实姓名全称
     */
    @JsonProperty(value="real_name_full")
    private String realNameFull;

    /**
     * 工号/学号
     */
    @JsonProperty(value="org_user_code")
    private String orgUserCode;

    /**
     * Creates an empty instance for Jackson to fill from JSON.
     */
    public UcOrgExInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getOrgUserCode() {
        return orgUserCode;
    }

    public void setOrgUserCode(String orgUserCode) {
        this.orgUserCode = orgUserCode;
    }

    public String getRealNameFull() {
        return realNameFull;
    }

    public void setRealNameFull(String realNameFull) {
        this.realNameFull = realNameFull;
    }

    /**
     * Zero when the org_id key was absent.
     */
    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getRealNameShort() {
        return realNameShort;
    }

    public void setRealNameShort(String realNameShort) {
        this.realNameShort = realNameShort;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * Zero when the node_id key was absent.
     */
    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }
}
