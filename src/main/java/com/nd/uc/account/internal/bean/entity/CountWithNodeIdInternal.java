/*
 * Pairs an organization node id with a count, read from the JSON keys "node_id" and "count".
 * Jackson fills the private fields directly and skips other keys, and either value stays 0 if its
 * key is absent.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 组织节点计数实体
 */
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CountWithNodeIdInternal {

    @JsonProperty("node_id")
    private long mNodeId;

    @JsonProperty("count")
    private int mCount;

    /**
     * No-argument constructor that Jackson calls before it fills the fields.
     */
    public CountWithNodeIdInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getNodeId() {
        return mNodeId;
    }

    public int getCount() {
        return mCount;
    }

}
