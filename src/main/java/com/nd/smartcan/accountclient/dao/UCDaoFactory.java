package com.nd.smartcan.accountclient.dao;

/**
 * Creates the user-center daos; a deployment may replace the user and node daos through
 * {@link #setNewDao(NewDao)} (e.g. virtual organizations).
 */
public final class UCDaoFactory {
    private static final UCDaoFactory INSTANCE = new UCDaoFactory();
    /**
     * The default daos are built on the user-center sdk, so they are looked up by name.
     */
    private static final String DEFAULT_USER_DAO = "com.nd.smartcan.accountclient.dao.UserCacheDao";
    private static final String DEFAULT_ORG_NODE_DAO = "com.nd.smartcan.accountclient.dao.OrgNodeCacheDao";

    private volatile NewDao mNewDao;
    private volatile boolean mSynchronized;

    /**
     * Creates the user and node daos.
     */
    public interface NewDao {
        UserDao newUserDao(boolean isLocal);

        OrgNodeDao newOrgNodeDao(boolean isLocal);
    }

    private UCDaoFactory() {
    }

    public static UCDaoFactory getInstance() {
        return INSTANCE;
    }

    public void setNewDao(NewDao newDao) {
        mNewDao = newDao;
    }

    /**
     * Marks whether the local organization data has been synchronized (false after a user
     * change).
     */
    public void withSynchronized(boolean isSynchronized) {
        mSynchronized = isSynchronized;
    }

    public boolean isSynchronized() {
        return mSynchronized;
    }

    public UserDao newUserDao() {
        return newUserDao(false);
    }

    public UserDao newUserDao(boolean isLocal) {
        NewDao newDao = mNewDao;
        return newDao != null ? newDao.newUserDao(isLocal) : (UserDao) newDefault(DEFAULT_USER_DAO);
    }

    public OrgNodeDao newOrgNodeDao() {
        return newOrgNodeDao(false);
    }

    public OrgNodeDao newOrgNodeDao(boolean isLocal) {
        NewDao newDao = mNewDao;
        return newDao != null ? newDao.newOrgNodeDao(isLocal) : (OrgNodeDao) newDefault(DEFAULT_ORG_NODE_DAO);
    }

    private static Object newDefault(String className) {
        try {
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("dao " + className + " missing", e);
        }
    }

    public OrganizationDao newOrganizationDao() {
        return newOrganizationDao(false);
    }

    public OrganizationDao newOrganizationDao(boolean isLocal) {
        return new OrganizationCacheDao();
    }
}
