/*
 * Supplies a NodeDao that stores nothing and finds nothing, shared through a lazily created static
 * instance. Every lookup and list query returns null. Counts, delete results and the update time
 * return 0. Boolean writes return false, and void operations do nothing. A caller handed this
 * object therefore sees an empty store rather than an error.
 */
package com.nd.social3.org.internal.database.dao.unavailable;

import com.j256.ormlite.dao.Dao;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.internal.bean.NodeInfoInternal;
import com.nd.social3.org.internal.data.DbBeanNodeInfo;
import com.nd.social3.org.internal.data.DbBeanOrgInfo;
import com.nd.social3.org.internal.data.DbBeanUserInfo;
import com.nd.social3.org.internal.database.dao.NodeDao;

import java.sql.SQLException;
import java.util.List;

/**
 * Description: NodeDao 的空实现。
 */

public class NodeUnavailableDao implements NodeDao {
    /**
     * Single shared instance, created on the first instance() call and not replaced afterwards by
     * this class.
     */
    private static NodeDao mUnavailableDao;

    public NodeUnavailableDao() {
        //CHECKSTYLE:OFF
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
        //CHECKSTYLE:ON
    }

    /**
     * Checks for null once without the lock and again inside it, so a thread that waited on the
     * lock reuses the instance made by the thread ahead of it. The lock taken is
     * UserUnavailableDao's class object, the same one UserUnavailableDao.instance() locks on, so
     * the two factories wait on each other.
     */
    public static NodeDao instance() {
        if (mUnavailableDao == null) {
            synchronized (UserUnavailableDao.class) {
                if (mUnavailableDao == null) {
                    mUnavailableDao = new NodeUnavailableDao();
                }
            }
        }
        return mUnavailableDao;
    }

    @Override
    public DbBeanNodeInfo queryForId(final Long key) {
        // Null rather than an empty bean, so callers must null-check before reading any field.
        return null;
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(final DbBeanNodeInfo data) {
        // Null instead of a CreateOrUpdateStatus, so callers that read isCreated or
        // getNumLinesChanged must guard against it first.
        return null;
    }

    @Override
    public boolean createOrUpdate(final List<DbBeanNodeInfo> data) {
        return false;
    }

    @Override
    public int delete(final DbBeanNodeInfo data) {
        return 0;
    }

    @Override
    public int deleteById(final Long key) {
        return 0;
    }

    @Override
    public void deleteAll() throws SQLException {

    }

    @Override
    public boolean increase(final List<DbBeanNodeInfo> nodes) throws SQLException {
        return false;
    }

    @Override
    public long getUpdateTimeMax() throws SQLException {
        return 0;
    }

    @Override
    public List<NodeInfoInternal> getChildNode(final long nodeId, final int start, final int limitCount) throws SQLException {
        // List-returning methods here give null, not an empty list; iterating the result without a
        // check throws NullPointerException.
        return null;
    }

    @Override
    public List<DbBeanNodeInfo> getChildOrgNode(long nodeId, int start, int limitCount) throws SQLException {
        return null;
    }

    @Override
    public List<DbBeanNodeInfo> getOrgNodeList(List<Long> orgTags, List<Long> userTags, int offset, int limit) throws SQLException {
        return null;
    }

    @Override
    public List<DbBeanNodeInfo> getOrgNodes(List<Long> orgTags, List<Long> userTags, int offset, int limit) throws SQLException {
        return null;
    }

    @Override
    public void deleteOrgs(List<Long> orgIds) throws SQLException {

    }

    @Override
    public void deleteNodesAndUsersWithinOrg(long orgId) throws SQLException {

    }

    @Override
    public void insertOrgInfo(DbBeanOrgInfo orgInfo) throws SQLException {

    }

    @Override
    public List<Long> getOrgIds() throws SQLException {
        return null;
    }

    @Override
    public List<DbBeanNodeInfo> getOrgsByTags(List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, int offset, int limit) throws SQLException {
        return null;
    }

    @Override
    public int getOrgAmountByTags(long orgId, List<Long> orgTags, List<Long> nodeTags, List<Long> userTags) throws SQLException {
        return 0;
    }

    @Override
    public List<DbBeanUserInfo> getUsersByTags(long orgId, List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, int offset, int limit) throws SQLException {
        return null;
    }
}
