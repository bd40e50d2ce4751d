package com.nd.social3.org;

import java.util.List;

/**
 * A user's path in the organization tree: the nodes from the root down to the user's node.
 */
public interface NodePath {

    long getInstId();

    long getUid();

    List<? extends NodeInfo> getPath();
}
