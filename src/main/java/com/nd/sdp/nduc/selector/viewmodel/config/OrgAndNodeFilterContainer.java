/*
 * Keeps orgs and nodes in two separate path-grouped containers and routes each add overload by
 * argument type. Orgs go through OrgFilterContainer, which reads the parent id from the org's
 * relations; nodes pass their own parent id directly.
 */
package com.nd.sdp.nduc.selector.viewmodel.config;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

import java.util.List;
import java.util.Map;

public class OrgAndNodeFilterContainer {
    private OrgFilterContainer orgFilterContainer;
    private FilterContainer<Node> nodeFilterContainer;

    public OrgAndNodeFilterContainer() {
        orgFilterContainer = new OrgFilterContainer();
        nodeFilterContainer = new FilterContainer<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public boolean add(Org org) {
        return orgFilterContainer.add(org);
    }

    /**
     * Returns false when no path was recorded for the node's parent id, e.g. when that parent was
     * never added with a path first.
     */
    public boolean add(Node node) {
        return nodeFilterContainer.add(node.getParentId(), node);
    }

    public void add(String parentPath, Org org) {
        orgFilterContainer.add(parentPath, org);
    }

    public void add(String parentPath, Node node) {
        nodeFilterContainer.add(node.getParentId(), parentPath, node);
    }

    public Map<String, List<Org>> getOrgListMap() {
        return orgFilterContainer.getOrgListMap();
    }

    public Map<String, List<Node>> getNodeListMap() {
        return nodeFilterContainer.getListMap();
    }
}
