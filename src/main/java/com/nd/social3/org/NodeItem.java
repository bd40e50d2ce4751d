package com.nd.social3.org;

/**
 * 节点
 */
public interface NodeItem {

    /**
     * 机构自增ID
     *
     * @return
     */
    long getNodeId();

    /**
     * 机构名称
     *
     * @return
     */
    String getNodeName();

    /**
     *  nodeType 节点类别，如"ORG"机构，"DEPT"部门
     */
    String getNodeType();

    /**
     * 获取用户节点seq号
     * @return
     */
    int getUserSeq();

    /**
     *
     * 是否是机构名称
     * @return
     */
    boolean isOrg();

    /**要废弃，m_nOrgID **/
    @Deprecated
    long getObjId();
}
