/*
 * Carries a user id with the ordered list of nodes on that user's path. Jackson fills it from
 * user_id and node_path through the annotated fields and ignores unknown keys. Callers read it
 * through NodePath and get a copied list of Node views.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.NodePath;

import java.util.ArrayList;
import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class NodePathInternal implements NodePath {

    @JsonProperty("user_id")
    private long mUserId;
    @JsonProperty("node_path")
    private List<NodeInternal> mNodePath;

    public NodePathInternal() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getUserId() {
        return mUserId;
    }

    /**
     * Returns a fresh copy, so callers can change the list without touching this entity. If
     * node_path was absent, an empty list is returned.
     */
    @Override
    public List<Node> getNodePath() {
        if (mNodePath == null) {
            return new ArrayList<Node>();
        }
        // Copying into ArrayList<Node> also widens the element type from NodeInternal, which the
        // ArrayList constructor accepts as a collection of a Node subtype.
        return new ArrayList<Node>(mNodePath);
    }
}
