package com.nd.android.im.orgtree_adapter;

/**
 * A node (organisation or department) of the organisation tree, as the org adapter hands it out.
 */
public interface INode {

    long getNodeId();

    String getNodeName();
}
