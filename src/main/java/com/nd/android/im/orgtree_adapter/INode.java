package com.nd.android.im.orgtree_adapter;

/**
 * A node (organisation or department) of the organisation tree, as the org adapter hands it out.
 */
public interface INode {

    long getNodeId();

    String getNodeName();

    /**
     * @return the extra information of the node (e.g. "org_full_name"); never null
     */
    java.util.Map<String, Object> getExInfo();
}
