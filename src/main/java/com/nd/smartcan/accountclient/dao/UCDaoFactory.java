package com.nd.smartcan.accountclient.dao;

/**
 * Creates the user-center daos; a deployment may replace the user and node daos through
 * {@link #setNewDao(NewDao)} (e.g. virtual organizations).
 */
public final class UCDaoFactory {
    private static final UCDaoFactory INSTANCE = new UCDaoFactory();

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
        return newDao != null ? newDao.newUserDao(isLocal) : new UserCacheDao();
    }

    public OrgNodeDao newOrgNodeDao() {
        return newOrgNodeDao(false);
    }

    public OrgNodeDao newOrgNodeDao(boolean isLocal) {
        NewDao newDao = mNewDao;
        return newDao != null ? newDao.newOrgNodeDao(isLocal) : new OrgNodeCacheDao();
    }

    public OrganizationDao newOrganizationDao() {
        return newOrganizationDao(false);
    }

    public OrganizationDao newOrganizationDao(boolean isLocal) {
        return new OrganizationCacheDao();
    }
}
