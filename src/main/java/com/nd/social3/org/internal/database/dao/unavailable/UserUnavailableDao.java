/*
 * Supplies a UserDao that holds no users and no node-user relations, reached through a lazily
 * created static instance. Lookups and list queries return null. Counts, deletes and the update
 * time return 0. Boolean writes return false and void deletes do nothing, so callers see an empty
 * store without any database access.
 */
package com.nd.social3.org.internal.database.dao.unavailable;

import com.j256.ormlite.dao.Dao;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social3.org.internal.data.DbBeanNodeUser;
import com.nd.social3.org.internal.data.DbBeanUserInfo;
import com.nd.social3.org.internal.database.dao.UserDao;

import java.sql.SQLException;
import java.util.List;

/**
 * Description: UserDao 的空实现。
 */

public class UserUnavailableDao implements UserDao {
    /**
     * Shared instance, set once by instance() and read on every later call.
     */
    private static UserDao mUnavailableDao;

    public UserUnavailableDao() {
        //CHECKSTYLE:OFF
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
        //CHECKSTYLE:ON
    }

    /**
     * Double-checked creation locked on this class's own class object; the inner null check keeps
     * a thread that waited on the lock from building a second instance.
     */
    public static UserDao instance() {
        if (mUnavailableDao == null) {
            synchronized (UserUnavailableDao.class) {
                if (mUnavailableDao == null) {
                    mUnavailableDao = new UserUnavailableDao();
                }
            }
        }
        return mUnavailableDao;
    }

    @Override
    public DbBeanUserInfo queryForId(final Long key) {
        // Null means no user was found, so callers must null-check before use.
        return null;
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(final DbBeanUserInfo data) {
        return null;
    }

    @Override
    public boolean createOrUpdate(final List<DbBeanUserInfo> users) {
        return false;
    }

    @Override
    public int delete(final DbBeanUserInfo data) {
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
    public boolean increase(final List<DbBeanUserInfo> users) throws SQLException {
        return false;
    }

    @Override
    public long getUpdateTimeMax() throws SQLException {
        return 0;
    }

    @Override
    public List<DbBeanUserInfo> query(final long nodeid, final int start, final int limitCount) throws SQLException {
        // Null rather than an empty page, so code paging through results must stop on null as well
        // as on a short page.
        return null;
    }

    @Override
    public long getUserCount(final long nodeid) throws SQLException {
        // Count 0 for any node id, consistent with query returning no rows.
        return 0;
    }

    @Override
    public boolean createOrUpdateWithRelation(DbBeanUserInfo user) throws SQLException {
        // false reports that nothing was written for the user or its relation.
        return false;
    }

    @Override
    public List<DbBeanNodeUser> queryRelationForUid(final long uid) throws SQLException {
        return null;
    }

    @Override
    public DbBeanNodeUser getRelation(final long uid, final long nodeId) throws SQLException {
        return null;
    }

    @Override
    public boolean deleteRelation(final long uid, final long nodeId) throws SQLException {
        return false;
    }

    @Override
    public boolean deleteRelation(List<DbBeanNodeUser> deletes) throws SQLException {
        return false;
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdateRelation(DbBeanNodeUser dbBeanNodeUser) throws SQLException {
        // Null status, as with the single-entity createOrUpdate, so callers must not read fields
        // from it.
        return null;
    }

    @Override
    public List<DbBeanUserInfo> getUserList(List<Long> userTags, long orgId, int offset, int limit, boolean isTree) throws SQLException {
        return null;
    }

    @Override
    public int getOrgUserAmount(List<Long> userTags, long nodeId, boolean isTree) throws SQLException {
        return 0;
    }

    @Override
    public void deleteUsersWithinOrg(long orgId) throws SQLException {

    }

}
