package com.nd.social3.org.internal.database.dao;

import com.nd.social3.org.internal.bean.NodeInfoInternal;
import com.nd.social3.org.internal.data.DbBeanNodeInfo;
import com.nd.social3.org.internal.data.DbBeanOrgInfo;
import com.nd.social3.org.internal.data.DbBeanUserInfo;
import com.nd.social3.org.internal.database.core.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * Node表操作Dao
 *
 */
public interface NodeDao extends Dao<DbBeanNodeInfo,Long> {

    /**
     * Inserts a batch of node rows; returns whether the insert succeeded.
     */
    boolean increase(List<DbBeanNodeInfo> tags) throws SQLException;

    /**
     * 插入某节点
     * @param node
     * @throws SQLException
     */
    public abstract void insertOrgInfo(DbBeanOrgInfo node) throws SQLException;

    /**
     * 删除orgIds中所有组织及子节点、用户信息
     *
     * @param orgIds
     * @throws SQLException
     */
    public abstract void deleteOrgs(List<Long> orgIds)
            throws SQLException;

    /**
     * 删除orgId下子节点、用户信息（保留orgId）
     *
     * @param orgId
     * @throws SQLException
     */
    public abstract void deleteNodesAndUsersWithinOrg(long orgId)
            throws SQLException;

    /**
     * Latest update time among stored nodes, usable as the starting point for an incremental sync.
     */
    public abstract long getUpdateTimeMax() throws SQLException;
    /**
     * Ids of every organisation stored locally.
     */
    public abstract List<Long> getOrgIds() throws SQLException;
    /**
     * Pages run by pageIndex and pageSize; the return type is the node bean, not the table row
     * type.
     */
    public abstract List<NodeInfoInternal> getChildNode(long parentId, int pageIndex, int pageSize) throws SQLException;
    /**
     * Like getChildNode, but returns organisation node rows under parentId.
     */
    public abstract List<DbBeanNodeInfo> getChildOrgNode(long parentId, int pageIndex, int pageSize) throws SQLException;
    /**
     * Filters by levels and orgIds, one page at a time.
     */
    public abstract List<DbBeanNodeInfo> getOrgNodes(List<Long> levels, List<Long> orgIds, int pageIndex, int pageSize) throws SQLException;
    /**
     * Takes the same filters as getOrgNodes; the two may differ in how results come back.
     */
    public abstract List<DbBeanNodeInfo> getOrgNodeList(List<Long> levels, List<Long> orgIds, int pageIndex, int pageSize) throws SQLException;

    /**
     * 根据标签顺序（orgIds、levels、tagIds）获取tags对应组织信息(OrgId, orgNames,levels等)
     *
     * @param tagIds 标签Id
     * @param levelIds    过滤的级别
     * @param orgIds  组织Id
     * @param pageIndex   分页的页码
     * @param pageSize    分页的页长
     * @return 带顺序的组织信息List
     * @throws SQLException
     */
    public abstract List<DbBeanNodeInfo> getOrgsByTags(
            List<Long> tagIds, List<Long> levelIds, List<Long> orgIds, int pageIndex,
            int pageSize) throws SQLException;

    /**
     * 从给定的orgIds中以及tagIds获取用户
     *
     * @param curOrgId 当前组织Id
     * @param orgIds 组织Id
     * @param tagIds 标签Id
     * @param levelIds 级别Id
     * @param pageIndex 页码
     * @param pageSize  页长
     * @return 组织用户信息List
     * @throws SQLException
     */
    public abstract List<DbBeanUserInfo> getUsersByTags(long curOrgId,List<Long> orgIds, List<Long> tagIds,
                                                        List<Long> levelIds, int pageIndex,
                                                        int pageSize) throws SQLException;

    /**
     * 从给定的orgIds获取数量
     *
     * @param curOrgId 当前组织Id
     * @param orgIds 组织Id
     * @param tagIds 标签Id
     * @param levelIds 级别Id
     * @return 数量
     * @throws SQLException
     */
    public abstract int getOrgAmountByTags(long curOrgId,List<Long> orgIds, List<Long> tagIds, List<Long> levelIds) throws SQLException;

}
