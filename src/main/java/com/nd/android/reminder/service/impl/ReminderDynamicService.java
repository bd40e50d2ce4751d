package com.nd.android.reminder.service.impl;

import com.nd.android.reminder.bean.dynamic.DynamicList;
import com.nd.android.reminder.bean.dynamic.UserDynamicList;
import com.nd.android.reminder.dao.dynamic.DynamicDao;
import com.nd.android.reminder.service.IReminderDynamicService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The dynamics through {@link DynamicDao}.
 */
public class ReminderDynamicService implements IReminderDynamicService {

    private final DynamicDao dao = new DynamicDao();

    @Override
    public DynamicList getDynamicList(long maxTs) throws DaoException {
        return dao.getDynamicList(maxTs);
    }

    @Override
    public DynamicList getDynamicList(long version, long maxTs) throws DaoException {
        return dao.getDynamicList(version, maxTs);
    }

    @Override
    public DynamicList getDynamicList(int limit, long version, long maxTs) throws DaoException {
        return dao.getDynamicList(limit, version, maxTs);
    }

    @Override
    public DynamicList getDynamicList(int limit, long version, long maxTs, long orgId, long virtualOrg)
            throws DaoException {
        return dao.getDynamicList(limit, version, maxTs, orgId, virtualOrg);
    }

    @Override
    public UserDynamicList getUserDynamicList(long uid) throws DaoException {
        return dao.getUserDynamicList(uid);
    }

    @Override
    public UserDynamicList getUserDynamicList(long uid, boolean chkForbid) throws DaoException {
        return dao.getUserDynamicList(uid, chkForbid);
    }

    @Override
    public UserDynamicList getUserDynamicList(long uid, long version, boolean chkForbid) throws DaoException {
        return dao.getUserDynamicList(uid, version, chkForbid);
    }

    @Override
    public UserDynamicList getUserDynamicList(long uid, long version, boolean chkForbid, long orgId, long virtualOrg)
            throws DaoException {
        return dao.getUserDynamicList(uid, version, chkForbid, orgId, virtualOrg);
    }

    @Override
    public UserDynamicList getUserLatestDynamic(long uid) throws DaoException {
        return dao.getUserLatestDynamic(uid);
    }

    @Override
    public UserDynamicList getUserLatestDynamic(long uid, long orgId, long virtualOrg) throws DaoException {
        return dao.getUserLatestDynamic(uid, orgId, virtualOrg);
    }
}
