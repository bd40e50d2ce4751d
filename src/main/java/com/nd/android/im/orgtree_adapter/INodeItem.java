package com.nd.android.im.orgtree_adapter;

/**
 * A node (department) a user of the organisation tree belongs to, as the user's node items list it.
 */
public interface INodeItem {

    long getNodeId();

    String getNodeName();
}
