/*
 * A lighter node record than NodeInfoInternal, holding id, name, type, object id, user sequence
 * and an organisation flag. These come from JSON keys or the six-argument constructor. Here is_org
 * maps to a boolean, whereas NodeInfoInternal holds it as an int. The getters only read fields,
 * and toString renders them as JSON.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.NodeItem;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class NodeItemInternal implements NodeItem {


    public NodeItemInternal(){
        if (false) System.out.println(ImAppFix.class);
    }

    /**
     * Sets every field by position, so none keeps its default; the obj_id argument fills the
     * deprecated mObjId.
     */
    public NodeItemInternal(long id, String name, String type, boolean is_org, long obj_id, int user_seq){
        mNodeId = id;
        mNodeName = name;
        mNodeType = type;
        mIsOrg = is_org;
        mObjId = obj_id;
        mUserSeq = user_seq;
    }
    @JsonProperty("node_id")
    private long mNodeId;
    @Deprecated
    @JsonProperty("obj_id")
    private long mObjId;
    @JsonProperty("node_name")
    private String mNodeName;
    @JsonProperty("node_type")
    private String mNodeType;
    /**
     * user_seq is an int here, while NodeInfoInternal keeps its seq as a long.
     */
    @JsonProperty("user_seq")
    private int mUserSeq;
    @JsonProperty("is_org")
    private boolean mIsOrg;

    @Override
    public long getNodeId() {
        return mNodeId;
    }

    @Override
    public String getNodeName() {
        return mNodeName;
    }

    @Deprecated
    @Override
    public long getObjId() {
        return mObjId;
    }

    @Override
    public int getUserSeq() {
        return mUserSeq;
    }

    @Override
    public boolean isOrg() {
        return mIsOrg;
    }

    @Override
    public String getNodeType() {
        return mNodeType;
    }


    public String toString() {
        // Falls back to Object.toString when Util.obj2json throws IOException.
        try {
            return Util.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return super.toString();
    }
}
