/*
 * Holds one node entry read from JSON by Jackson. Because getter and setter auto-detection is
 * switched off, Jackson fills the annotated private fields directly and skips any keys it does not
 * know. The read-only getters expose those values through the NodeItem interface, and toString
 * renders the entity back to JSON. UserInternal keeps a list of these under node_items.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.NodeItem;
import com.nd.uc.account.internal.bean.serialize.Int2BooleanDeserialize;
import com.nd.uc.account.internal.bean.serialize.Int2BooleanSerialize;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class NodeItemInternal implements NodeItem {

    /**
     * The is_org value goes through the Int2Boolean deserializer and serializer pair, not
     * Jackson's default boolean handling, so both reading and writing of this key depend on those
     * classes.
     */
    @JsonProperty("is_org")
    @JsonDeserialize(using = Int2BooleanDeserialize.class)
    @JsonSerialize(using = Int2BooleanSerialize.class)
    private boolean mIsOrg;
    @JsonProperty("node_id")
    private long mNodeId;
    @JsonProperty("node_name")
    private String mNodeName;
    @JsonProperty("node_path")
    private String mNodePath;
    @JsonProperty("node_type")
    private String mNodeType;
    @JsonProperty("user_seq")
    private int mUserSeq;

    public NodeItemInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getNodeId() {
        return mNodeId;
    }

    @Override
    public String getNodeName() {
        return mNodeName;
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

    @Override
    public String getNodePath() {
        return mNodePath;
    }

    @Override
    public String toString() {
        // If JSON rendering throws IOException, the stack trace is printed and Object's
        // class-name-and-hash form is returned instead, so toString never propagates the error.
        try {
            return JsonUtil.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return super.toString();
    }
}
