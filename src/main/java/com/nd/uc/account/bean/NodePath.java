package com.nd.uc.account.bean;

import java.util.List;

/**
 * 节点路径。
 */

public interface NodePath {

    /**
     * 获取用户Id
     *
     * @return
     */
    long getUserId();

    /**
     * 节点详细信息。
     *
     * @return
     */
    List<Node> getNodePath();
}
