package com.nd.social3.org.internal.database;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nd.social3.org.internal.data.DbBeanNodeInfo;
import com.nd.social3.org.internal.database.core.Database;
import com.nd.social3.org.internal.database.dao.NodeDao;
import com.nd.social3.org.internal.database.dao.UserDao;
import com.nd.social3.org.internal.database.dao.impl.NodeDaoImpl;
import com.nd.social3.org.internal.database.dao.unavailable.NodeUnavailableDao;
import com.nd.social3.org.internal.database.dao.unavailable.UserUnavailableDao;
import com.nd.social3.org.internal.di.OrgCmp;
import com.nd.social3.org.internal.di.OrgDagger;

import java.sql.SQLException;

/**
 * The DAOs of the current user's local organization database ("org_{uid}.db"). Without a logged-in
 * user, or when the database cannot be opened, the no-op DAOs are handed out. Users are kept
 * together with the nodes (through the node DAO), so the user DAO is the no-op one.
 */
public final class DatabaseFactory {

    private static final int DB_VERSION = 1;

    private static Database sDatabase;
    private static long sUid;
    private static NodeDao sNodeDao;

    private DatabaseFactory() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized NodeDao getNodeDao() {
        OrgCmp cmp = OrgDagger.instance.getOrgCmp();
        long uid = cmp.getCurrentUid();
        if (uid <= 0) {
            return NodeUnavailableDao.instance();
        }
        if (sNodeDao == null || uid != sUid) {
            reset();
            try {
                sDatabase = new Database(cmp.appContext(), "org_" + uid + ".db", DB_VERSION);
                RuntimeExceptionDao<DbBeanNodeInfo, Long> dao = sDatabase.createDao(DbBeanNodeInfo.class);
                sNodeDao = new NodeDaoImpl(dao, sDatabase);
                sUid = uid;
            } catch (SQLException e) {
                cmp.getILog().w("Org", "open org database failed: " + e.getMessage());
                reset();
                return NodeUnavailableDao.instance();
            }
        }
        return sNodeDao;
    }

    public static UserDao getUserDao() {
        return UserUnavailableDao.instance();
    }

    /**
     * Closes the database; the next call opens it again.
     */
    public static synchronized void reset() {
        if (sDatabase != null) {
            sDatabase.close();
        }
        sDatabase = null;
        sNodeDao = null;
        sUid = 0;
    }
}
