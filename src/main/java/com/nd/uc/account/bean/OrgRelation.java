package com.nd.uc.account.bean;

import java.io.Serializable;

/**
 * A parent link for an organisation; it is Serializable.
 */
public interface OrgRelation extends Serializable{

    /**
     * 父级Id
     *
     * @return 父级Id
     */
    long getParentId();

    /**
     * 节点路径
     *
     * @return 节点路径
     */
    String getNodePath();
}
