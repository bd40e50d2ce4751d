package com.nd.social3.org.internal.database.dao;

import com.j256.ormlite.dao.Dao.CreateOrUpdateStatus;
import com.nd.social3.org.internal.data.DbBeanNodeUser;
import com.nd.social3.org.internal.data.DbBeanUserInfo;
import com.nd.social3.org.internal.database.core.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * User表操作Dao
 *
 */
public interface UserDao extends Dao<DbBeanUserInfo, Long> {
    /**
     * 插入多个用户
     *
     * @param tags 用户信息
     * @return true/false
     */
    boolean increase(List<DbBeanUserInfo> tags) throws SQLException;

    /**
     * 从user表、noderelation表中获取某组织下的用户信息
     *
     * @param orgId    orgId
     * @param pageIndex  页码
     * @param pageSize  页长
     * @return DbBeanUserInfo数组
     * @throws SQLException
     */
    List<DbBeanUserInfo> query(long orgId,int pageIndex, int pageSize) throws SQLException;

    /**
     * insert(user & relation)
     * @param user
     * @return
     */
    boolean createOrUpdateWithRelation(DbBeanUserInfo user) throws SQLException;

    /**
     * 删除orgId下所有用户信息
     *
     * @param orgId 组织Id
     * @throws SQLException
     */
    void deleteUsersWithinOrg(long orgId) throws SQLException;

    /**
     * createOrUpdate(relation)
     * @param relation
     * @throws SQLException
     */
    CreateOrUpdateStatus createOrUpdateRelation(DbBeanNodeUser relation) throws SQLException;

    /**
     * 获取关系更新的最大时间
     *
     * @return 更新时间
     * @throws SQLException
     */
    public long getUpdateTimeMax() throws SQLException;

    /**
     * 获取组织下的用户数
     *
     * @return 用户数
     */
    public long getUserCount(long orgId) throws SQLException;

    /**
     * 获取组织下所有用户信息
     * @param orgLevels
     * @param oid
     * @param pageIndex
     * @param pageSize
     * @return
     * @throws SQLException
     */
    public List<DbBeanUserInfo> getUserList(List<Long> orgLevels, long oid, int pageIndex, int pageSize, boolean support)
            throws SQLException;

    /**
     * getOrgUserAmount
     *
     * @param orgs
     * @param oid
     * @return
     * @throws SQLException
     */
    public int getOrgUserAmount(List<Long> orgs, long oid, boolean support)
            throws SQLException;

    /**
     * queryRelationForUid
     *
     * @param uid
     * @return
     * @throws SQLException
     */
    public List<DbBeanNodeUser> queryRelationForUid(long uid) throws SQLException;

    /**
     * deleteRelation
     *
     * @param uInfo
     * @return
     * @throws SQLException
     */
    public boolean deleteRelation(List<DbBeanNodeUser> uInfo) throws SQLException;

    /**
     * Deletes the single relation between one node and one user.
     */
    public boolean deleteRelation(long nodeId, long userId) throws SQLException;

    /**
     * Looks up the relation row for this user and node.
     */
    public DbBeanNodeUser getRelation(long uid, long nodeId) throws SQLException;

}
