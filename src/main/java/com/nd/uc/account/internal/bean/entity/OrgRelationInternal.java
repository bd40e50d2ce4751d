/*
 * Describes one link from an organization to a parent, read by Jackson from inst_id, parent_id,
 * seq and node_path through the annotated fields, with unknown keys skipped. Getters expose the
 * parent id, node path, instance id and sequence number as stored.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.OrgRelation;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgRelationInternal implements OrgRelation {

    @JsonProperty("inst_id")
    private long mInstId;
    @JsonProperty("parent_id")
    private long mParentId;
    @JsonProperty("seq")
    private int mSeq;
    @JsonProperty("node_path")
    private String mNodePath;

    public OrgRelationInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getParentId() {
        return mParentId;
    }

    public long getInstId() {
        return mInstId;
    }

    @Override
    public String getNodePath() {
        return mNodePath;
    }

    public int getSeq() {
        return mSeq;
    }

}
