package com.nd.android.reminder.service.impl;

import com.nd.android.reminder.bean.user.UserConfig;
import com.nd.android.reminder.bean.user.UserForbidList;
import com.nd.android.reminder.dao.user.UserDao;
import com.nd.android.reminder.service.IReminderUserService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * The signed-in user's reminder settings through {@link UserDao}.
 */
public class ReminderUserService implements IReminderUserService {

    private final UserDao dao = new UserDao();

    @Override
    public UserForbidList setForbidAllUsers(List<Long> uids) throws DaoException {
        return dao.setForbidAllUsers(uids);
    }

    @Override
    public UserForbidList setForbidAllUsers(List<Long> uids, long orgId, long virtualOrg) throws DaoException {
        return dao.setForbidAllUsers(uids, orgId, virtualOrg);
    }

    @Override
    public UserForbidList setSingleUsers(List<Long> uids) throws DaoException {
        return dao.setSingleUsers(uids);
    }

    @Override
    public UserForbidList setSingleUsers(List<Long> uids, long orgId, long virtualOrg) throws DaoException {
        return dao.setSingleUsers(uids, orgId, virtualOrg);
    }

    @Override
    public UserForbidList getForbidUsers() throws DaoException {
        return dao.getForbidUsers();
    }

    @Override
    public UserForbidList getForbidUsers(long orgId, long virtualOrgId) throws DaoException {
        return dao.getForbidUsers(orgId, virtualOrgId);
    }

    @Override
    public UserConfig setUserConfig(UserConfig userConfig) throws DaoException {
        return dao.setUserConfig(userConfig);
    }

    @Override
    public UserConfig setUserConfig(UserConfig userConfig, long orgId, long virtualOrg) throws DaoException {
        return dao.setUserConfig(userConfig, orgId, virtualOrg);
    }

    @Override
    public UserConfig getUserConfig() throws DaoException {
        return dao.getUserConfig();
    }

    @Override
    public UserConfig getUserConfig(long orgId, long virtualOrgId) throws DaoException {
        return dao.getUserConfig(orgId, virtualOrgId);
    }
}
