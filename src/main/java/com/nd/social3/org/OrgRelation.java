/*
 * Parent ID and node path describing an organization's position in the tree.
 */
package com.nd.social3.org;

public interface OrgRelation {

    long getParentId();

    String getNodePath();
}
