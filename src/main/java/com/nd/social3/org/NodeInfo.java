/*
 * Read-only view of one node in the organization tree, either an organization or a department.
 * Each node carries IDs, names and their pinyin forms, a sort order, a type string and an
 * extension map. There are two ways to tell the kinds apart: the integer flag from isOrg() and the
 * string from getNodeType().
 */
package com.nd.social3.org;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * 节点
 */
public interface NodeInfo {

    //节点类型
    @Retention(RetentionPolicy.SOURCE)
    @interface NodeInfoType{}
    /**
     * Values that isOrg() returns, as marked by the source-only NodeInfoType annotation: 0 for a
     * department and 1 for an organization.
     */
    int IS_DEPT = 0;
    int IS_ORG = 1;

    @NodeInfoType
    int isOrg();

    /**
     * @see com.nd.social3.org.annotation.NodeType
     */
    String TYPE_DEPT = "DEPT";
    /**
     * Node type strings for getNodeType(). Converter falls back to TYPE_DEPT when a node carries
     * no node_type.
     */
    String TYPE_ORG = "ORG";


    long getOrgId();

    /**
     * 机构自增ID
     *
     * @return
     */
    long getNodeId();

    /**
     * 上级机构的自增ID
     *
     * @return
     */
    @Deprecated
    long getParentId();

    /**
     * 机构名称
     *
     * @return
     */
    String getNodeName();

    /**
     * 拼音
     * @return
     */
    String getNodeNamePinyin();

    //  简称
    @Deprecated
    String getNodeAlias();

    /**
     * 排序ID
     */
    long getSeq();

    /**
     * @see com.nd.social3.org.annotation.NodeType
     * @return
     */
    String getNodeType();

    /**
     * 扩展信息，由uc提供
     * @return
     */
    Map<String, Object> getExtInfo();

    /**拼音首字母**/
    String getNodeNamePy();

    /**类型码**/
    @Deprecated
    String getTypeCode();

    /** 对象ID
     */
    @Deprecated
    long getObjId();

    /**@Abandon getInstId就是整数部分**/
    @Deprecated
    long getInstId();
}
