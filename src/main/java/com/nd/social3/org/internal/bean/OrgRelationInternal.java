/*
 * Holds a node's parent link, instance id, path and sequence as read from JSON by the snake_case
 * field annotations, and exposes them through OrgRelation. Unknown JSON keys are skipped, and
 * toString renders the object as JSON.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.OrgRelation;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgRelationInternal implements OrgRelation {

    @JsonProperty("parent_id")
    private long mParentId;
    @JsonProperty("inst_id")
    private long mInstId;
    @JsonProperty("node_path")
    private String mNodePath;
    /**
     * When seq is absent, this stays at 0, like the other primitive fields here.
     */
    @JsonProperty("seq")
    private int mSeq;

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

    @Override
    public String toString() {
        String result;
        try {
            // If JSON conversion throws IOException, the stack trace is printed and
            // Object.toString is returned.
            result = Util.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
            result = super.toString();
        }
        return result;
    }
}
