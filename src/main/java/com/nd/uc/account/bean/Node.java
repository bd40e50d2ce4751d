package com.nd.uc.account.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 节点信息
 */
public interface Node extends Serializable {

    /**
     * 获取节点ID。
     *
     * @return 节点ID
     */
    long getNodeId();

    /**
     * 获取节点名称。
     *
     * @return 节点名称
     */
    String getNodeName();

    /**
     * Parallel pinyin accessors; implementations should fill both.
     */
    String getNodeNamePy();

    String getNodeNamePinyin();

    /**
     * 获取节点类型。
     */
    String getNodeType();

    /**
     * The node type that marks an organisation's default node.
     */
    String NODE_TYPE_DEFAULT_ORG = "DEFAULT_ORG";

    /**
     * 获取上级节点id。
     *
     * @return
     */
    long getParentId();

    /**
     * 获取所属组织ID。
     */
    long getOrgId();

    /**
     * 在同级节点中的顺序号。
     */
    String getSeq();

    /**
     * 获取节点路径。通过路径可获取到树的结构。
     *
     * @return 节点路径
     */
    String getNodePath();

    /**
     * 获取用户总数
     *
     * @return
     */
    int getUserAmount();

    /**
     * 节点扩展信息。
     *
     * @return
     */
    Map<String, Object> getExtInfo();
}
