package com.nd.android.im.orgtree_ui.interf;

import com.nd.android.im.orgtree_ui.bean.CheckNodeState;

/**
 * Host-side selection state for picking users; rows ask it for state and whether they can be
 * checked.
 */
public interface ISelectUserOrgTreeCallback {

    /**
     * 获取用户选择状态
     * @param id
     * @return
     */
    CheckNodeState getUserState(long id);

    /**
     * 获取组织节点选择状态
     * @param id
     * @return
     */
    CheckNodeState getNodeState(long id);

    /**
     * 节点是否可以被选中（置灰）
     * @param id 组织id
     * @return
     */
    boolean isNodeCheckable(long id);

    /**
     * 用户是否可以被选中（置灰）
     * @param id 用户id
     * @return
     */
    boolean isUserCheckable(long id);

    /**
     * 处理选中或取消选中
     * @param id
     * @param checkNodeState
     */
    void checkNode(long id,  CheckNodeState checkNodeState);
}
