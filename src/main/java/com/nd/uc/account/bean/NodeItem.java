package com.nd.uc.account.bean;

import java.io.Serializable;

/**
 * One node a user belongs to. isOrg() distinguishes administrative nodes from ordinary ones.
 */
public interface NodeItem extends Serializable {

    /**
     * 获取节点/行政类id
     *
     * @return
     */
    long getNodeId();

    /**
     * 获取节点/行政类name
     *
     * @return
     */
    String getNodeName();

    /**
     * 获取节点路径
     *
     * @return
     */
    String getNodePath();

    /**
     * 是否是行政节点
     *
     * @return
     */
    boolean isOrg();

    /**
     * 获取节点类型
     *
     * @return
     */
    String getNodeType();

    /**
     * 获取用户节点顺序
     *
     * @return
     */
    int getUserSeq();
}
