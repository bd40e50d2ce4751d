package com.nd.social3.org;

import java.util.Map;

/**
 * Org node with its path and user count; the seq here is a String, which Converter parses as a
 * long.
 */
public interface OrgNodeInfo {

    /**
     * 机构自增ID
     * @return
     */
    long getNodeId();

    /**
     * 机构自增ID
     * @return
     */
    long getOrgId();

    /**
     * 上级机构的自增ID
     * @return
     */
    long getParentId();

    /**
     * 机构名称
     * @return
     */
    String getNodeName();

    //拼音
    String getNodeNamePinyin();

    //拼音首字母
    String getNodeNamePy();

    //节点path
    String getNodePath();

    //排序号
    String getSeq();

    // nodeType 节点类别，如"ORG"机构，"DEPT"部门
    String getNodeType();

    // 挂在机构下的用户数量
    int getUserAmount();

    //扩展信息
    Map<String, Object> getExtInfo();

}
